package androidx.core.content.res;

import com.soltevia.activity.ProtocalActivity;

/**
 * The app's own UI-thread step (not androidx's): shows the protocol text that was read.
 */
public final class a_2 implements Runnable {
    public final ProtocalActivity activity;
    public final String text;

    public a_2(ProtocalActivity protocalActivity, String text, int type) {
        this.activity = protocalActivity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.textView.setText(text);
    }
}
