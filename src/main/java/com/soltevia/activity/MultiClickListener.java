/*
 * Routes clicks by type. Types 0, 1 and 3 close the about-us, detail and protocol screens, and
 * type 2 opens customer service from MainActivity. Any other type flips a PasswordToggle's field
 * between masked and plain text. The target's class must match the type, or the click ends in a
 * ClassCastException.
 */
package com.soltevia.activity;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import input.PasswordToggle;
import util.Utils;

public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public MultiClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                AboutUsActivity aboutUsActivity = (AboutUsActivity) obj;
                Utils.checkNotNullParameter(aboutUsActivity, "this$0");
                aboutUsActivity.finish();
                return;
            case 1:
                DetailActivity detailActivity = (DetailActivity) obj;
                Utils.checkNotNullParameter(detailActivity, "this$0");
                detailActivity.finish();
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) obj;
                Utils.checkNotNullParameter(mainActivity, "this$0");
                Utils.launchActivity(mainActivity, new Intent(mainActivity, CustomerServiceActivity.class));
                return;
            case 3:
                ProtocalActivity protocalActivity = (ProtocalActivity) obj;
                Utils.checkNotNullParameter(protocalActivity, "this$0");
                protocalActivity.finish();
                return;
            default:
                PasswordToggle passwordToggle = (PasswordToggle) obj;
                TextView textView = passwordToggle.textView;
                // A null textView makes the click a no-op.
                if (textView != null) {
                    // The cursor position is saved because changing the transformation method can
                    // move it; -1 means no selection and is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.textView;
                    PasswordTransformationMethod passwordTransformationMethod = null;
                    boolean isPassword = false;
                    // Example: a field masked by PasswordTransformationMethod gets null and shows
                    // plain text, while an unmasked one gets the password instance and becomes
                    // masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        isPassword = true;
                    }
                    if (isPassword) {
                        textView2 = passwordToggle.textView;
                    } else {
                        passwordTransformationMethod = PasswordTransformationMethod.getInstance();
                    }
                    textView2.setTransformationMethod(passwordTransformationMethod);
                    if (selectionEnd >= 0) {
                        passwordToggle.textView.setSelection(selectionEnd);
                    }
                    // refresh is called after each flip, with the new transformation already
                    // applied.
                    passwordToggle.refresh();
                    return;
                }
                return;
        }
    }
}
