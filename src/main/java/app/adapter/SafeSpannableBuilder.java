/*
 * getChars and setSpan cut an end that is past the text length down to the length. replace skips
 * bad ranges, swallows any exception and returns the builder.
 */
package app.adapter;

import android.text.SpannableStringBuilder;

// Clamps or ignores invalid ranges instead of throwing
public final class SafeSpannableBuilder extends SpannableStringBuilder {

	@Override
	public final void getChars(int start, int end, char[] dest, int destOffset) {
		// Example: with length 5, getChars(2, 9, ...) copies chars 2 to 5, while a negative start
		// copies nothing.
		int chenkEnd = end > super.length() ? super.length() : end;
		if (start <= chenkEnd &&
			chenkEnd >= 0 &&
			start >= 0) {
			super.getChars(start, chenkEnd, dest, destOffset);
		}
	}

	@Override
	public final void setSpan(Object what, int start, int end, int flags) {
	    end = end > super.length() ? super.length() : end;
	    // The strict start < end test means an empty span, such as 3 to 3, is never set.
	    if (start < end &&
		    end >= 0 &&
	    	start >= 0) {
			super.setSpan(what, start, end, flags);
	    }
	}

    public SafeSpannableBuilder(CharSequence text) {
        super(text);
    }

	@Override
	public final SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
		if (start >= 0 &&
			end >= 0 &&
			start <= end &&
			tbstart >= 0 &&
			tbend >= 0 &&
			tbstart <= tbend) {
			// Ends past the current length still pass the checks above. An exception thrown here
			// is swallowed, and this builder is returned.
			try {
				return super.replace(start, end, tb, tbstart, tbend);
			} catch(Exception ignored) {
				return this;
        	}
		}

		return this;
	}
}
