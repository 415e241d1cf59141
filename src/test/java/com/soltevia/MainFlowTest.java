package com.soltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.StubServer;

import com.soltevia.activity.DetailActivity;
import com.soltevia.activity.LoginActivity;
import com.soltevia.activity.MainActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import store.DataRepository;

@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        DataRepository.rootData = null;
    }

    @Test
    public void consentLinksOpenProtocolsAndRefusalClosesTheScreen() {
        // No agreement is stored yet, so the consent dialog shows first.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.messageTextView);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(message);
        // The protocol links open web pages, not the in-app protocol screen.
        assertEquals("https://service.example/user_protocal.html", shadowOf(activity).getNextStartedActivity().getDataString());
        links[1].onClick(message);
        assertEquals("https://service.example/privacy_protocal.html", shadowOf(activity).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.negativeButton).performClick();
        assertTrue(activity.isFinishing());
        // Refusing stores no agreement, so the dialog shows again on the next start.
        assertFalse(activity.getSharedPreferences("default", 0).getBoolean("protocal_agreed", false));
    }

    @Test
    public void laterStartLoadsAtOnceAndRowsOpenDetailAndLogin() throws Exception {
        server = Helpers.server(Helpers.SAMPLE);
        MainActivity activity = Helpers.agreedStart().get();
        // A stored agreement skips the dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(4, DataRepository.rootData.getZujiItems().length);
        RecyclerView list = activity.findViewById(R.id.list);
        // Row 0 is the banner; child 2 shows item z2, as the detail intent below confirms.
        assertEquals("二手优选\n手机F\n手机G\n", Helpers.screenText(list.getChildAt(2)));
        // A row recycled for an item without phones shows none of the earlier item's phones.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(list.getChildAt(1)), 3);
        assertEquals("即将上架\n", Helpers.screenText(list.getChildAt(1)));

        list.getChildAt(2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("z2", detail.getStringExtra("id"));

        ViewPager banner = (ViewPager) list.getChildAt(0);
        // A banner page opens the login screen with that banner's id.
        banner.getChildAt(0).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("a1", login.getStringExtra("id"));
    }

    @Test
    public void bannerStepsByItselfAndStopsWhilePaused() throws Exception {
        server = Helpers.server(Helpers.SAMPLE);
        ActivityController<MainActivity> controller = Helpers.agreedStart();
        ViewPager banner = (ViewPager) ((RecyclerView) controller.get().findViewById(R.id.list)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // One 3-second delay steps from page 0 to page 1.
        assertEquals(1, banner.getCurrentItem());

        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // While paused, two delays pass with no step because onPause removed the callback.
        assertEquals(1, banner.getCurrentItem());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After resume, two steps wrap the 3 pages: 1 to 2, then 2 to 0.
        assertEquals(0, banner.getCurrentItem());
        // Back at the first page, the pages the pager let go are gone from it.
        assertEquals(2, banner.getChildCount());
    }

    @Test
    public void networkDownStartFetchesNothing() throws Exception {
        server = Helpers.server(Helpers.SAMPLE);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.getSharedPreferences("default", 0).edit().putBoolean("protocal_agreed", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sleep leaves room for background work; none may arrive, because the network check
        // stops the load.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DataRepository.rootData);
        // With no data, the adapter is never set.
        assertNull(activity.recyclerView.getAdapter());
    }

    @Test
    public void unreachableServerOrBadAnswerLeavesTheListEmpty() throws Exception {
        Path bad = Files.createTempFile("bad", ".json");
        Files.writeString(bad, "<html>oops</html>");
        for (boolean reachable : new boolean[] {false, true}) {
            // The first pass has no server, so the connection fails; the second gets HTML, which
            // fails the JSON parse.
            server = reachable ? Helpers.server(bad) : null;
            ShadowLog.clear();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Without a stored agreement, the load starts only after agreeing.
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
            // The failure log is the only sign that the load ended.
            Helpers.waitFor(() -> ShadowLog.getLogsForTag("soltevia").stream().anyMatch(log -> log.msg.startsWith("loadData failed")));
            // Runs any posted work, so a late fill would show up here.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(activity.recyclerView.getAdapter());
            assertNull(DataRepository.rootData);
            if (server != null) {
                server.stop();
            }
        }
        // Cleared so that tearDown does not stop the server a second time.
        server = null;
    }
}
