package com.soltevia.activity;

import android.widget.Toast;

import com.soltevia.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import util.Utils;

/**
 * The login submission: sends phone and name to the server, and once it
 * accepts them opens the screen's url in Alipay.
 */
public final class LoginSubmitRunnable implements Runnable {
    public final String phone;
    public final String name;
    public final LoginActivity activity;

    public LoginSubmitRunnable(String phone, String name, LoginActivity loginActivity) {
        this.phone = phone;
        this.name = name;
        this.activity = loginActivity;
    }

    @Override
    public final void run() {
        boolean accepted;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(activity.getString(R.string.server_url) + "/login").openConnection();
            // With output enabled, HttpURLConnection sends a POST that carries the form body.
            connection.setDoOutput(true);
            // Both values are URL-encoded, so a name like 张三 travels as UTF-8 percent escapes.
            String body = "phone=" + URLEncoder.encode(phone, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            // Only 200 counts as accepted. Any other code, or an exception, leads to the network
            // message.
            accepted = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            Utils.log("submit failed e = ", e);
            accepted = false;
        }
        final boolean ok = accepted;
        // Toasts and the Alipay start must run on the UI thread, so the result is posted there.
        activity.runOnUiThread(() -> {
            if (!ok) {
                Toast.makeText(activity, "网络异常，请设置网络连接", Toast.LENGTH_SHORT).show();
            } else if (!Utils.openAlipay(activity, activity.url)) {
                Toast.makeText(activity, "请先安装支付宝", Toast.LENGTH_LONG).show();
            }
        });
    }
}
