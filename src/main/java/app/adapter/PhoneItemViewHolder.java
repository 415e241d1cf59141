/*
 * Holds the icon and title views of one phone list row, looked up once by id so PhoneListAdapter's
 * binding can set them directly; the casts assume the phone_item layout's widget types.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltevia.R;

public final class PhoneItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;

    public PhoneItemViewHolder(View view) {
        super(view);
        View found = view.findViewById(R.id.icon);
        this.icon = (ImageView) found;
        found = view.findViewById(R.id.title);
        this.title = (TextView) found;
    }
}
