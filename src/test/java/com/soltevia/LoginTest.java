package com.soltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.StubServer;

import com.soltevia.activity.LoginActivity;
import com.soltevia.activity.ProtocalActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import store.DataRepository;
import support.Common;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Helpers.sampleData(1);
        // The tap guard's time is static; resetting it stops an earlier test's tap from blocking
        // this test's first submit.
        Common.INSTANCE.setLastClickTime(0);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        DataRepository.rootData = null;
    }

    private static LoginActivity login(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, id == null ? intent : intent.putExtra("id", id)).setup().get();
    }

    // Fills the form and taps submit a second after the last tap.
    private static void submit(LoginActivity activity, String phone, String name, boolean ticked) {
        ((EditText) activity.findViewById(R.id.et_iphone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((CheckBox) activity.findViewById(R.id.protocal_cb)).setChecked(ticked);
        // A second on the clock clears the quick-tap guard before each tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.button).performClick();
    }

    @Test
    public void looksUpTheUrlAndLinksOpenTheProtocols() {
        // Without an id the screen closes at once.
        assertTrue(login(null).isFinishing());
        LoginActivity activity = login("a2");
        assertEquals("alipays://platformapi/startapp?appId=1002", activity.url);
        TextView checkBox = activity.findViewById(R.id.protocal_cb);
        Spanned text = (Spanned) checkBox.getText();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(checkBox);
            Intent protocol = shadowOf(activity).getNextStartedActivity();
            assertEquals(ProtocalActivity.class.getName(), protocol.getComponent().getClassName());
            // The link starting at offset 7 must open type 0, and the other link type 1.
            assertEquals(text.getSpanStart(link) == 7 ? 0 : 1, protocol.getIntExtra("type", -1));
        }
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitChecksEachFieldInTurnAndIgnoresAQuickSecondTap() {
        LoginActivity activity = login("a1");
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = manager.getActiveNetworkInfo();
        ShadowConnectivityManager connectivity = shadowOf(manager);
        connectivity.setActiveNetworkInfo(null);
        // With valid fields and no network, the network message shows.
        submit(activity, "13800000000", "张三", true);
        assertEquals("网络异常，请设置网络连接", ShadowToast.getTextOfLatestToast());
        connectivity.setActiveNetworkInfo(up);
        // Ten digits, a leading 2, names of 1 and of 11 characters, then a valid pair. An
        // 11-character name is rejected too.
        String[][] cases = {
            {"1380000000", "张三", "手机号输入有误，请重新输入"},
            {"23800000000", "张三", "手机号输入有误，请重新输入"},
            {"13800000000", "张", "姓名长度必须是2到11位之间，请重新输入"},
            {"13800000000", "张三李四王五赵六孙七周", "姓名长度必须是2到11位之间，请重新输入"},
            {"13800000000", "张三", "请先同意用户协议与隐私协议"},
        };
        for (String[] entry : cases) {
            // The box is unticked when both lengths look right. So 23800000000 with 张三 is unticked
            // yet still gets the phone message, which shows the phone is checked before the
            // agreement.
            submit(activity, entry[0], entry[1], entry[0].length() != 11 || entry[1].length() != 2);
            assertEquals(entry[0] + entry[1], entry[2], ShadowToast.getTextOfLatestToast());
        }
        int shown = ShadowToast.shownToastCount();
        // An immediate second tap, with no clock advance, is dropped: no new toast appears.
        activity.findViewById(R.id.button).performClick();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void validSubmitReachesTheServerThenOpensAlipay() throws Exception {
        server = Helpers.server(Helpers.SAMPLE);
        LoginActivity activity = login("a1");
        submit(activity, "13800000000", "张三", true);
        // The login is accepted, but nothing handles alipays yet, so the install message shows.
        Helpers.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        // The server records each form as it decoded it, with the UTF-8 name intact.
        assertEquals(Map.of("phone", "13800000000", "name", "张三"), server.logins.get(0));

        Helpers.installAlipay();
        submit(activity, "13900000000", "李四", true);
        Helpers.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("alipays://platformapi/startapp?appId=1001", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(2, server.logins.size());
    }

    @Test
    public void failedSubmitShowsTheNetworkMessage() throws Exception {
        // No server runs here, so the connection fails and the network message shows.
        LoginActivity activity = login("a1");
        submit(activity, "13800000000", "张三", true);
        Helpers.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络异常，请设置网络连接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void protocolScreenShowsTheTextOfItsType() throws Exception {
        String[][] expected = {{"用户协议", "user_protocal.txt"}, {"隐私协议", "privacy_protocal.txt"}};
        for (int type = 0; type < 2; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocalActivity.class).putExtra("type", type);
            ProtocalActivity activity = Robolectric.buildActivity(ProtocalActivity.class, intent).setup().get();
            assertEquals(expected[type][0], ((TextView) activity.findViewById(R.id.title)).getText().toString());
            String text = Files.readString(Paths.get("src/main/assets", expected[type][1]));
            // The file is read in the background, so the test waits for the exact asset text.
            Helpers.waitFor(() -> activity.textView.getText().toString().equals(text));
            activity.findViewById(R.id.back).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
