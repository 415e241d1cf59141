package com.soltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import backend.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import store.DataRepository;

// The README's start: the stub server on the sample data, then a first start after install.
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartShowsConsentAndAgreeingLoadsTheList() throws Exception {
        StubServer server = Helpers.server(Helpers.SAMPLE);
        try {
            Application app = RuntimeEnvironment.getApplication();
            assertTrue(app instanceof MyApp);
            // The launcher comes from the manifest, so the test follows whatever activity is
            // declared there.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.soltevia");
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // The consent dialog is expected because a fresh Robolectric run has no
            // protocal_agreed preference.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            String consent = Helpers.screenText(dialog.getWindow().getDecorView());
            System.out.println("== Dialog ==\n" + consent);
            assertTrue(consent.startsWith("欢迎使用星河\n"));

            dialog.findViewById(R.id.positiveButton).performClick();
            assertFalse(dialog.isShowing());
            // Agreeing must be stored under this key in the "default" preferences.
            assertTrue(app.getSharedPreferences("default", 0).getBoolean("protocal_agreed", false));
            RecyclerView list = activity.findViewById(R.id.list);
            // The list fills after the data is fetched from the server, so the test polls instead
            // of asserting at once.
            Helpers.waitFor(() -> list.getChildCount() > 1);
            String screen = Helpers.screenText(activity.getWindow().getDecorView());
            System.out.println("== " + launcher.getSimpleName() + " ==\n" + screen);
            assertTrue(screen.contains("新机租赁\n手机A\n手机B\n手机C\n手机D\n"));
            assertFalse(screen.contains("手机E"));
            // This count comes from the adapter, not the screen text, so it can include 手机E even
            // though the screen does not show it.
            assertEquals(5, list.getAdapter().getItemCount());
            // The -1 default tells a value never written apart from one stored from the server
            // data.
            assertEquals(1, app.getSharedPreferences("default", 0).getInt("jump_alipay_switch", -1));
        } finally {
            server.stop();
            // rootData is static and outlives this test; it is cleared so that later tests do not
            // reuse the sample data.
            DataRepository.rootData = null;
        }
    }
}
