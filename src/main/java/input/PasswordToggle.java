package input;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.soltevia.activity.MultiClickListener;

/**
 * A password field and the control that shows or hides it; the control is selected while the
 * password shows.
 */
public final class PasswordToggle {
    public final EditText textView;
    public final View control;

    public PasswordToggle(EditText textView, View control) {
        this.textView = textView;
        this.control = control;
        control.setOnClickListener(new MultiClickListener(this, 4));
        // Matches the selection to the field's starting state.
        refresh();
    }

    public final void refresh() {
        // Any transformation other than the password one, including none, counts as showing.
        control.setSelected(!(textView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
