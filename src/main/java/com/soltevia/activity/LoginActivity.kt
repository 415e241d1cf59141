package com.soltevia.activity

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.adapter.ActionSpan
import app.adapter.SafeSpannableBuilder
import com.soltevia.R
import store.DataRepository
import support.BackgroundExecutor
import support.Common

class LoginActivity : AppCompatActivity(), View.OnClickListener {

    private var protocolCheckBox: CheckBox? = null
    @JvmField
    var url : String? = null
    private var phoneEditText: EditText? = null
    private var nameEditText: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra("id")
        // Without an id there is nothing to look up, so the screen closes before any layout is
        // inflated.
        if (id == null || id.isEmpty()) {
            finish()
            return
        }
        else {
            // url stays null when rootData is absent or no entry matches the id; the screen still
            // opens.
            url = DataRepository.rootData?.alipayUrls?.find {
                it.id==id
            }?.url
        }

        setContentView(R.layout.login)
        Common.initTitleBar(this, "", ActivityActionListener(this, 2))

        phoneEditText = findViewById(R.id.et_iphone)
        nameEditText = findViewById(R.id.et_name)

        findViewById<View>(R.id.button).setOnClickListener(this)
        protocolCheckBox = findViewById(R.id.protocal_cb)

        protocolCheckBox?.let {cb->
            val clickableSpan = SafeSpannableBuilder(
                "我已阅读并同意《用户协议》与《隐私协议》")
            // Offsets count back from the end so the two links stay on the trailing titles even if
            // the leading words change. With l = 20, 7..13 covers the first bracketed title and
            // 14..20 the second.
            val l = clickableSpan.length
            clickableSpan.setSpan(
                ActionSpan { ProtocalActivity.start(this, 0) },
                l-13, l-7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            clickableSpan.setSpan(
                ActionSpan { ProtocalActivity.start(this, 1) },
                l-6, l, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is what lets taps reach the ActionSpans; without it the checkbox
            // text is plain.
            cb.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight colour keeps the tapped link from drawing a tinted background.
            cb.highlightColor = Color.TRANSPARENT
            cb.text = clickableSpan
        }
    }

    override fun onClick(v: View) {
        val lastClickTime = Common.lastClickTime
        //防快速点击
        val now = SystemClock.elapsedRealtime()
        // lastClickTime lives in Common, so taps within one second are ignored across every
        // screen that shares it.
        if (now - lastClickTime < 1000) {
            return
        }
        Common.lastClickTime = now

        var msg: String
        if (!DataRepository.canLoadData(this)) {
            msg = "网络异常，请设置网络连接"
        } else {
            val phone: String = phoneEditText?.text?.toString()?.trim()?:""
            val name: String = nameEditText?.text?.toString()?.trim()?:""
            // The phone number must be exactly 11 characters starting with "1". The name must be 2
            // to 11 characters. Checks run in this order, so only the first failure is shown.
            msg = if (TextUtils.isEmpty(phone) || phone.length != 11 || !phone.startsWith("1")) {
                "手机号输入有误，请重新输入"
            } else if (TextUtils.isEmpty(name) || name.length < 2 || name.length > 11) {
                "姓名长度必须是2到11位之间，请重新输入"
            } else if (protocolCheckBox?.isChecked != true) {
                "请先同意用户协议与隐私协议"
            }
            else {
                //在后台提交登录请求
                BackgroundExecutor.executor.execute(LoginSubmitRunnable(phone, name, this))
                // On submission no toast is shown; the background task owns the result.
                return
            }
        }
        // Reached only for a network or validation message.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
