package com.soltevia.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.soltevia.R
import app.adapter.ActionSpan
import app.adapter.MainListAdapter
import app.adapter.SafeSpannableBuilder
import util.Utils
import store.DataRepository
import support.Common
import support.BackgroundExecutor

class MainActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @JvmField
    var recyclerView: RecyclerView? = null
    @JvmField
    var mainListAdapter: MainListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)

        recyclerView = findViewById(R.id.list)

        findViewById<View>(R.id.menu).setOnClickListener(ActivityActionListener(this, 3))
        findViewById<View>(R.id.kefu).setOnClickListener(MultiClickListener(this, 2))

        Utils.log("onCreate mRecyclerView = ", recyclerView)
        var protocalAgreed = false
        // Before the agreement flag is set, no background work starts and only the dialog appears.
        Common.sharedPreferences.let { ap -> protocalAgreed = ap.getBoolean("protocal_agreed", false); }
        if (protocalAgreed) {
            // Without a network at startup nothing is fetched here, and no message is shown.
            if (DataRepository.canLoadData(this)) {
                BackgroundExecutor.executor.execute(
                    DataLoadRunnable(
                        this
                    )
                )
            }
        } else {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.privacy_dialog)
            // The dialog cannot be dismissed by back or an outside tap; only its buttons close it.
            dialog.setCancelable(false)

            val window = dialog.window
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置透明背景
            // Full width with wrap-content height, centred, keeps the dialog the same on any
            // screen size.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)

            val titleTextView: TextView = dialog.findViewById(R.id.titleTextView)
            val messageTextView: TextView = dialog.findViewById(R.id.messageTextView)
            titleTextView.text = "欢迎使用星河"
            messageTextView.text = "请您务必审慎阅读、充分理解“隐私政策各条款，包括但不限于:为了更好的向您提供服务，我们需要收集您的设备标识操作日志等信息用于分析、优化应用性能。您可阅读。"
            val clickableSpan = SafeSpannableBuilder(
                "《用户协议》与《隐私协议》")
            // Spans cover 0..6 and 7..13 of the 13-character text, one bracketed title each; index
            // 6 is the joining character and stays unlinked.
            clickableSpan.setSpan(
                ActionSpan { Utils.openInBrowser(this, "https://service.example/user_protocal.html") },
                0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            clickableSpan.setSpan(
                ActionSpan { Utils.openInBrowser(this, "https://service.example/privacy_protocal.html") },
                7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Needed for the appended spans to receive taps inside the message text.
            messageTextView.movementMethod = LinkMovementMethod.getInstance()
            messageTextView.highlightColor = Color.TRANSPARENT // prevent TextView change background when highlight
            // append keeps the spans because the builder is a Spannable, so the links land between
            // the two fixed sentences.
            messageTextView.append(clickableSpan)
            messageTextView.append("了解详细请点击下面按钮开始信息。如果您同意，接受我们的服务。")

            val positiveButton: Button = dialog.findViewById(R.id.positiveButton)
            val negativeButton: Button = dialog.findViewById<Button>(R.id.negativeButton)
            // Only the positive button is given the dialog and activity; the negative one uses a
            // shared listener.
            positiveButton.setOnClickListener(ProtocolDialogListener(dialog, this))
            negativeButton.setOnClickListener(DismissClickListener)
            dialog.show()
        }
    }

    override fun onPause() {
        super.onPause()
        // mainListAdapter is set once ContentLoadRunnable fills the list; until then pause and
        // resume skip the banner.
        val adapter = mainListAdapter
        if(adapter!=null) {
            // Removing the holder as a callback stops the pending banner step while paused;
            // onResume restarts it.
            adapter.bannerHolder?.let{ h->
                h.bannerView.removeCallbacks(h)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val adapter = mainListAdapter
        if(adapter!=null) {
            adapter.bannerHolder?.let{ h->
                h.resumeBanner()
            }
        }
    }
}
