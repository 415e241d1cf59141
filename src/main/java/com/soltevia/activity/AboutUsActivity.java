/*
 * Shows the about-us layout under a title bar whose back action, MultiClickListener type 0,
 * finishes this activity.
 */
package com.soltevia.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltevia.R;

import support.Common;

public final class AboutUsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.about_us);
        Common.initTitleBar(this, "联系我们", new MultiClickListener(this, 0));
    }
}
