package support

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import com.soltevia.R
import java.io.InputStream

object Common {
    // Set by MyApp.onCreate.
    lateinit var sharedPreferences: SharedPreferences

    // Shared by every screen's guard against quick repeated taps.
    var lastClickTime = 0L

    // Fills the title_bar layout that the screen includes: its title and the back control.
    @JvmStatic
    fun initTitleBar(activity: Activity, title: String, listener: View.OnClickListener) {
        activity.findViewById<TextView>(R.id.title).text = title
        activity.findViewById<View>(R.id.back).setOnClickListener(listener)
    }

    @JvmStatic
    fun readText(input: InputStream): String = input.bufferedReader().use { it.readText() }
}
