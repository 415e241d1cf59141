package com.soltevia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.StubServer;

import com.google.gson.Gson;
import com.soltevia.activity.MainActivity;
import com.soltevia.entity.RootData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import store.DataRepository;

final class Helpers {
    static final Path SAMPLE = Paths.get("stubs/sample-data.json");

    // The port of the server_url resource.
    static StubServer server(Path data) throws IOException {
        // 8765 must equal the port in server_url, or the app cannot reach this server.
        return new StubServer(8765, data);
    }

    // Runs the main looper until done holds, while the background executor works.
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds, before the final assert fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Background results arrive as posts to the main looper, which runs them only when
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // The texts that a screen shows, one a line.
    static String screenText(View view) {
        // Hidden or gone views add nothing, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // Empty texts are skipped, so blank views add no empty line.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(screenText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    // The sample data as the data load keeps it, with the given jump switch.
    static void sampleData(int jumpSwitch) throws IOException {
        DataRepository.rootData = new Gson().fromJson(Files.readString(SAMPLE), RootData.class);
        // This is the key the data load writes; 1 lets screens jump to Alipay and 0 stops them, as
        // DetailTest shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("default", 0).edit().putInt("jump_alipay_switch", jumpSwitch).commit();
    }

    // An installed app that opens Alipay's urls.
    static void installAlipay() {
        ComponentName alipay = new ComponentName("com.alipay.stand.in", "com.alipay.stand.in.Main");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents match only filters that carry the DEFAULT category, so without it
        // openAlipay would find no handler.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        packageManager.addIntentFilterForActivity(alipay, filter);
    }

    // A later start, the agreement stored: MainActivity loads at once; waits for its list.
    static ActivityController<MainActivity> agreedStart() throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("default", 0).edit().putBoolean("protocal_agreed", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.list);
        // A child beyond the banner means items are bound, so the load has finished.
        waitFor(() -> list.getChildCount() > 1);
        return controller;
    }
}
