/*
 * Shows the customer-service layout under a title bar whose back action, ActivityActionListener
 * type 0, finishes this activity.
 */
package com.soltevia.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltevia.R;

import support.Common;

public final class CustomerServiceActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.customer_service);
        Common.initTitleBar(this, "客服服务", new ActivityActionListener(this, 0));
    }
}
