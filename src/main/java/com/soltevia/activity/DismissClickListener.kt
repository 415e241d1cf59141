package com.soltevia.activity

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/**
 * The consent dialog's refusal: closes the screen that shows the dialog.
 */
object DismissClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        var context: Context = v.context
        // A view's context may be a wrapper around the activity. Unwrapping reaches the activity,
        // and a context with none beneath it fails the cast.
        while (context !is Activity) {
            context = (context as ContextWrapper).baseContext
        }
        context.finish()
    }
}
