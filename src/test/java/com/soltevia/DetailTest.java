package com.soltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltevia.activity.DetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import store.DataRepository;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @After
    public void tearDown() {
        // rootData is static, so clearing it keeps one test's data out of the next.
        DataRepository.rootData = null;
    }

    private static ActivityController<DetailActivity> detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        // A null id leaves the extra out entirely, which differs from an empty id.
        return Robolectric.buildActivity(DetailActivity.class, id == null ? intent : intent.putExtra("id", id));
    }

    @Test
    public void showsTheItemAndItsPhonesAndBackCloses() throws Exception {
        Helpers.sampleData(1);
        DetailActivity activity = detail("z2").setup().get();
        // The screen's texts in view order, the back control first and the button last.
        assertEquals("返回\n二手优选\n二手优选\n手机F\n手机G\n前往支付宝\n",
                Helpers.screenText(activity.findViewById(android.R.id.content)));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingUnknownOrPhonelessIdClosesAtOnce() throws Exception {
        Helpers.sampleData(1);
        // Each must close the screen during create: no extra, an empty id, an id not in the data,
        // and an item without phones.
        for (String id : new String[] {null, "", "z9", "z3"}) {
            assertTrue(id, detail(id).create().get().isFinishing());
        }
    }

    @Test
    public void buttonAndPhonesOpenTheItemsUrlInAlipay() throws Exception {
        Helpers.sampleData(1);
        Helpers.installAlipay();
        DetailActivity activity = detail("z2").setup().get();
        View button = activity.findViewById(R.id.button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The button and a phone row both open the same item url.
        assertEquals("alipays://platformapi/startapp?appId=1002", shadowOf(activity).getNextStartedActivity().getDataString());
        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(1).performClick();
        assertEquals("alipays://platformapi/startapp?appId=1002", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutAlipayTheButtonAsksToInstallIt() throws Exception {
        Helpers.sampleData(1);
        DetailActivity activity = detail("z2").setup().get();
        activity.findViewById(R.id.button).performClick();
        // With no installed handler, only the toast shows and no activity starts.
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void switchOffHidesTheButtonAndPhonesDoNothing() throws Exception {
        // Switch 0 hides the button, and even a forced click or a phone tap starts nothing.
        Helpers.sampleData(0);
        Helpers.installAlipay();
        DetailActivity activity = detail("z2").setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.button).getVisibility());
        activity.findViewById(R.id.button).performClick();
        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void itemWhoseAlipayIdMatchesNoUrlDoesNothing() throws Exception {
        Helpers.sampleData(1);
        Helpers.installAlipay();
        DetailActivity activity = detail("z4").setup().get();
        activity.findViewById(R.id.button).performClick();
        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No matching url gives neither a start nor a toast.
        assertNull(ShadowToast.getLatestToast());
    }
}
