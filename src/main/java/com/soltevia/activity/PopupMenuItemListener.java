/*
 * Handles the user-protocol item (type 0) and the about-us item (any other type) of MainActivity's
 * drop-down menu, which ActivityActionListener type 3 builds. Each branch opens its target, either
 * a web page in the browser or AboutUsActivity, and then dismisses the popup it was given.
 */
package com.soltevia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import util.Utils;

public final class PopupMenuItemListener implements View.OnClickListener {
    public final MainActivity activity;
    public final PopupWindow popupWindow;

    public PopupMenuItemListener(MainActivity mainActivity, PopupWindow popupWindow2, int type) {
        this.type = type;
        this.activity = mainActivity;
        this.popupWindow = popupWindow2;
    }

    /**
     * 0 selects the user-protocol item; every other value goes to the about-us branch.
     */
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = this.activity;
                PopupWindow popupWindow2 = this.popupWindow;
                Utils.checkNotNullParameter(mainActivity, "this$0");
                Utils.checkNotNullParameter(popupWindow2, "$popupWindow");
                Utils.openInBrowser(mainActivity, "https://app.example/user_protocal.html");
                popupWindow2.dismiss();
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                PopupWindow popupWindow3 = this.popupWindow;
                Utils.checkNotNullParameter(mainActivity2, "this$0");
                Utils.checkNotNullParameter(popupWindow3, "$popupWindow");
                Utils.launchActivity(mainActivity2, new Intent(mainActivity2, AboutUsActivity.class));
                popupWindow3.dismiss();
                return;
        }
    }
}
