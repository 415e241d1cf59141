/*
 * A clickable text span that runs its stored callback when tapped; because it is a NoCopySpan, it
 * is not carried over when the text holding it is copied.
 */
package app.adapter;

import android.graphics.Color;
import android.text.NoCopySpan;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import callback.Action;
import kotlin.Unit;

public final class ActionSpan extends ClickableSpan implements NoCopySpan {
    public final Action<Unit> action;

    public ActionSpan(Action<Unit> action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
				action.invoke();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Set after the super call, which applies the link colour, so blue replaces that colour.
        ds.setColor(Color.BLUE);
    }
}
