package com.soltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.soltevia.activity.AboutUsActivity;
import com.soltevia.activity.CustomerServiceActivity;
import com.soltevia.activity.MainActivity;

import input.ClearTextAction;
import input.PasswordToggle;
import input.ToggleAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void menuItemsOpenTheirPagesAndCloseThePopup() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // items and opened are parallel arrays; a null entry means that item is expected to start
        // AboutUsActivity instead of a view intent for a URL.
        int[] items = {R.id.user_protocal, R.id.privacy_protocal, R.id.about_us};
        String[] opened = {"https://app.example/user_protocal.html", "https://app.example/privacy_protocal.html", null};
        for (int i = 0; i < items.length; i++) {
            // The popup is reopened on every pass because each item click must dismiss it.
            activity.findViewById(R.id.menu).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(items[i]).performClick();
            assertFalse(popup.isShowing());
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
            // only the intent its own click started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (opened[i] != null) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals(opened[i], next.getDataString());
            } else {
                assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void customerServiceAndAboutUsShowTheirTitleAndTextAndBackCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.kefu).performClick();
        // The intent is only checked here; the screens below are built directly rather than from
        // it.
        assertEquals(CustomerServiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Class<?>[] screens = {CustomerServiceActivity.class, AboutUsActivity.class};
        // Each string is compared whole against its screen in the same order as screens, so any
        // added, removed or reordered text fails the test.
        String[] shown = {"返回\n客服服务\n客服工作时间：每天 9:00 - 21:00\n", "返回\n联系我们\n星河 联系邮箱：service@soltevia.example\n"};
        for (int i = 0; i < screens.length; i++) {
            // asSubclass is needed because the array holds Class<?>, which buildActivity does not
            // accept.
            Activity activity = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            assertEquals(shown[i], Helpers.screenText(activity.findViewById(android.R.id.content)));
            activity.findViewById(R.id.back).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void inputHelpersActThroughTheSharedListeners() {
        EditText password = new EditText(RuntimeEnvironment.getApplication());
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        password.setText("secret");
        // The cursor is placed mid-text so the toggle can be shown to keep the selection at 3.
        password.setSelection(3);
        View eye = new View(RuntimeEnvironment.getApplication());
        // The helper is not kept; the test passes only if the constructor attaches its listeners
        // to the given views.
        new PasswordToggle(password, eye);
        eye.performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, password.getSelectionEnd());
        assertTrue(eye.isSelected());
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(eye.isSelected());

        EditText field = new EditText(RuntimeEnvironment.getApplication());
        View clear = new View(RuntimeEnvironment.getApplication());
        new ClearTextAction(field, clear);
        // The clear button starts hidden while the field is empty, before any text is typed.
        assertEquals(View.GONE, clear.getVisibility());
        field.setText("abc");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        // Clearing empties the field, and that emptying hides the button again.
        assertEquals(0, field.length());
        assertEquals(View.GONE, clear.getVisibility());

        View control = new View(RuntimeEnvironment.getApplication());
        new ToggleAction(control);
        control.performClick();
        assertTrue(control.isSelected());
    }
}
