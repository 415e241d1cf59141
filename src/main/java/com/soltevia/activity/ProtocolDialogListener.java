/*
 * Serves two MainActivity clicks, and the constructor fixes which one. Built with a Dialog (type
 * 0), it records that the protocol was accepted and may start data loading. Built with a
 * PopupWindow (type 1), it opens the privacy page in the browser and closes the menu. target holds
 * the Dialog or the PopupWindow and is cast back in the matching branch.
 */
package com.soltevia.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import store.DataRepository;
import support.BackgroundExecutor;
import support.Common;
import util.Utils;

public final class ProtocolDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Object target;
    public final int type;

    public ProtocolDialogListener(Dialog dialog, MainActivity mainActivity) {
        this.type = 0;
        this.target = dialog;
        this.activity = mainActivity;
    }

    public ProtocolDialogListener(MainActivity mainActivity, PopupWindow popupWindow) {
        this.type = 1;
        this.activity = mainActivity;
        this.target = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Dialog dialog = (Dialog) this.target;
                MainActivity mainActivity = this.activity;
                Utils.checkNotNullParameter(dialog, "$dialog");
                Utils.checkNotNullParameter(mainActivity, "this$0");
                dialog.dismiss();
                SharedPreferences sharedPreferences = Common.sharedPreferences;
                if (sharedPreferences != null) {
                    // commit writes synchronously, so protocal_agreed is stored before canLoadData
                    // is asked and before DataLoadRunnable is queued on the background executor.
                    sharedPreferences.edit().putBoolean("protocal_agreed", true).commit();
                    if (DataRepository.canLoadData(mainActivity)) {
                        BackgroundExecutor.executor.execute(new DataLoadRunnable(mainActivity));
                        return;
                    }
                    return;
                }
                // Reached only when Common.sharedPreferences is null; the dialog is already
                // dismissed, but nothing is saved.
                Utils.throwUninitializedPropertyAccess("sharedPreferences");
                throw null;
            default:
                MainActivity mainActivity2 = this.activity;
                PopupWindow popupWindow = (PopupWindow) this.target;
                Utils.checkNotNullParameter(mainActivity2, "this$0");
                Utils.checkNotNullParameter(popupWindow, "$popupWindow");
                Utils.openInBrowser(mainActivity2, "https://app.example/privacy_protocal.html");
                popupWindow.dismiss();
                return;
        }
    }
}
