package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's shared helpers: Kotlin's null checks, logging and the intents that leave a screen.
 */
public final class Utils {
    /**
     * These forward to Kotlin's checks, which throw when a value Kotlin declares non-null is null.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void throwUninitializedPropertyAccess(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal; otherwise equals decides.
        return Intrinsics.areEqual(first, second);
    }

    public static void log(String prefix, Object value) {
        // Every message goes under tag soltevia, and the tests search the log by that tag.
        Log.d("soltevia", prefix + value);
    }

    public static void launchActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void openInBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // Alipay is another app: false when no installed app opens the url.
    public static boolean openAlipay(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Checking first keeps startActivity from throwing ActivityNotFoundException when no app
        // handles the url.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
