/*
 * Shows the user protocol or the privacy protocol in a scrollable TextView. start puts the type
 * extra, and onCreate maps it to a title and an asset file name. Loading is then handed to
 * ContentLoadRunnable type 1 on BackgroundExecutor, which returns the text through runOnUiThread.
 */
package com.soltevia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltevia.R;

import support.BackgroundExecutor;
import support.Common;
import util.Utils;

public final class ProtocalActivity extends AppCompatActivity {
    public TextView textView;

    // type 1 shows the privacy protocol, any other the user protocol
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ProtocalActivity.class);
        intent.putExtra("type", type);
        Utils.launchActivity(context, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String str;
        super.onCreate(bundle);
        setContentView(R.layout.protocal);
        TextView textView = (TextView) findViewById(R.id.text);
        this.textView = textView;
        if (textView != null) {
            // ScrollingMovementMethod lets a long plain TextView scroll without a ScrollView.
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        // A missing extra defaults to 0, which, like any value other than 1, selects the user
        // protocol.
        int intExtra = getIntent().getIntExtra("type", 0);
        if (intExtra == 1) {
            str = "隐私协议";
        } else {
            str = "用户协议";
        }
        final String str2 = intExtra == 1 ? "privacy_protocal.txt" : "user_protocal.txt";
        Common.initTitleBar(this, str, new MultiClickListener(this, 3));
        // the protocol text is read from assets off the main thread
        BackgroundExecutor.executor.execute(new ContentLoadRunnable(this, str2, 1));
    }
}
