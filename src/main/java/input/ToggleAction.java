package input;

import android.view.View;

import com.soltevia.activity.ActivityActionListener;

/**
 * A control that a click switches between selected and not.
 */
public final class ToggleAction {
    public final View control;

    public ToggleAction(View control) {
        this.control = control;
        control.setOnClickListener(new ActivityActionListener(this, 5));
    }

    public final void toggle() {
        // Each click flips the state; only isSelected holds it.
        control.setSelected(!control.isSelected());
    }
}
