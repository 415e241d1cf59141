package com.soltevia;

import util.Utils;

import android.app.Application;
import android.content.SharedPreferences;

import support.Common;

public final class MyApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Mode 0 is MODE_PRIVATE; every other class reads Common.sharedPreferences, so it must be
        // set here before any activity runs.
        SharedPreferences sharedPreferences = getSharedPreferences("default", 0);
        Utils.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026(\"default\", MODE_PRIVATE)");
        Common.sharedPreferences = sharedPreferences;
    }
}
