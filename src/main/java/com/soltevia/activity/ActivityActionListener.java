/*
 * Dispatches clicks from several screens through one listener: the type given at construction
 * picks the branch and fixes what class the target must be. Types 0 and 2 close the
 * customer-service and login screens, and type 1 opens the detail screen's payment link. Type 3
 * builds and shows MainActivity's drop-down menu, type 4 clears a text field, and any other type
 * toggles a ToggleAction. A type and target that do not match fail with a ClassCastException on
 * the first click.
 */
package com.soltevia.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.soltevia.R;

import input.ClearTextAction;
import input.ToggleAction;
import support.Common;
import util.Utils;

public final class ActivityActionListener implements View.OnClickListener {
    /**
     * Object the branch acts on; its runtime class must match the branch chosen by type.
     */
    public final Object target;
    public final int type;

    public ActivityActionListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        boolean allow = false;
        switch (type) {
            case 0:
                Activity customerServiceActivity = (CustomerServiceActivity) obj;
                Utils.checkNotNullParameter(customerServiceActivity, "this$0");
                customerServiceActivity.finish();
                return;
            // Does nothing when jumpUrl is null or empty. Otherwise the jump_alipay_switch
            // preference gates the jump, and it is read again on each click, so a change made
            // after the screen opened takes effect.
            case 1:
                DetailActivity detailActivity = (DetailActivity) obj;
                Utils.checkNotNullParameter(detailActivity, "this$0");
                String str = detailActivity.jumpUrl;
                if (!(str == null || str.length() == 0)) {
                    SharedPreferences sharedPreferences = Common.sharedPreferences;
                    // A null here ends the click with an exception rather than skipping it.
                    if (sharedPreferences == null) {
                        Utils.throwUninitializedPropertyAccess("sharedPreferences");
                        throw null;
                    }
                    // Example: a stored 1 sets allow; a missing key yields -1 and, like 0 or 2,
                    // leaves the click with no effect.
                    if (sharedPreferences.getInt("jump_alipay_switch", -1) == 1) {
                        allow = true;
                    }
                    Utils.log("isAllowJumpToAlipay isAllow = ", allow);
                    if (allow) {
                        String str2 = detailActivity.jumpUrl;
                        Utils.checkNotNull(str2);
                        // When openAlipay returns false, a long toast asks the user to install
                        // Alipay; on success the click returns quietly.
                        if (!Utils.openAlipay(detailActivity, str2)) {
                            Toast.makeText(detailActivity, "请先安装支付宝", Toast.LENGTH_LONG).show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Activity loginActivity = (LoginActivity) obj;
                Utils.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.finish();
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) obj;
                Utils.checkNotNullParameter(mainActivity, "this$0");
                Utils.checkNotNullExpressionValue(view, "it");
                // A new PopupWindow is built on every tap, and each item listener holds it so it
                // can dismiss the menu after handling the choice.
                PopupWindow popupWindow = new PopupWindow(mainActivity);
                View inflate = LayoutInflater.from(mainActivity).inflate(R.layout.menu, null);
                Utils.checkNotNullExpressionValue(inflate, "from(this).inflate(R.layout.menu, null)");
                View findViewById = inflate.findViewById(R.id.user_protocal);
                // Items missing from the layout are skipped instead of failing.
                if (findViewById != null) {
                    findViewById.setOnClickListener(new PopupMenuItemListener(mainActivity, popupWindow, 0));
                }
                View findViewById2 = inflate.findViewById(R.id.privacy_protocal);
                if (findViewById2 != null) {
                    findViewById2.setOnClickListener(new ProtocolDialogListener(mainActivity, popupWindow));
                }
                View findViewById3 = inflate.findViewById(R.id.about_us);
                if (findViewById3 != null) {
                    findViewById3.setOnClickListener(new PopupMenuItemListener(mainActivity, popupWindow, 1));
                }
                // Focusable and outside-touchable let a tap outside or back close the menu.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(inflate);
                // Setting a background also lets outside touches dismiss the popup on older
                // platforms.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                // align the menu's right edge with the anchor, inset by dp_5
                int dimensionPixelSize = mainActivity.getResources().getDimensionPixelSize(R.dimen.dp_5);
                // Worked example: an anchor width of 300 px, dp_5 of 15 px and menu_width of 200
                // px give an x offset of 85. The menu then spans 85 to 285, ending 15 px short of
                // the anchor's right edge, and sits 15 px below it.
                popupWindow.showAsDropDown(view, view.getWidth() - dimensionPixelSize - mainActivity.getResources().getDimensionPixelSize(R.dimen.menu_width), dimensionPixelSize);
                return;
            case 4:
                // Clears the field's Editable in place and then calls refresh; a null editText
                // makes the click a no-op.
                ClearTextAction clearTextAction = (ClearTextAction) obj;
                EditText editText = clearTextAction.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextAction.refresh();
                    return;
                }
                return;
            // Any type above 4 lands here, so the target must be a ToggleAction.
            default:
                ((ToggleAction) obj).toggle();
                return;
        }
    }
}
