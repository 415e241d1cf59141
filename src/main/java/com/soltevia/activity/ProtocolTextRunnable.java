package com.soltevia.activity;

/**
 * The protocol screen's UI-thread step: shows the protocol text that was read.
 */
public final class ProtocolTextRunnable implements Runnable {
    public final ProtocalActivity activity;
    public final String text;

    public ProtocolTextRunnable(ProtocalActivity protocalActivity, String text) {
        this.activity = protocalActivity;
        this.text = text;
    }

    @Override
    public final void run() {
        // Runs on the UI thread, where setText is allowed; the text itself is read off that
        // thread.
        activity.textView.setText(text);
    }
}
