package input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.soltevia.activity.ActivityActionListener;

/**
 * A field and the control that empties it; the control shows only while there is text.
 */
public final class ClearTextAction implements TextWatcher {
    public final EditText editText;
    public final View control;

    public ClearTextAction(EditText editText, View control) {
        this.editText = editText;
        this.control = control;
        control.setOnClickListener(new ActivityActionListener(this, 4));
        editText.addTextChangedListener(this);
        // Sets the control for text already in the field, before any change arrives.
        refresh();
    }

    public final void refresh() {
        control.setVisibility(editText.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        // Runs after every edit, including a clear through the control, so an emptied field hides
        // the control.
        refresh();
    }
}
