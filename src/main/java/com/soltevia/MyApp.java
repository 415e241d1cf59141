package com.soltevia;

import util.Utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import support.Common;

public final class MyApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Every other class reads Common.sharedPreferences, so it must be set here before any
        // activity runs.
        SharedPreferences sharedPreferences = getSharedPreferences("default", Context.MODE_PRIVATE);
        Utils.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026(\"default\", MODE_PRIVATE)");
        Common.sharedPreferences = sharedPreferences;
    }
}
