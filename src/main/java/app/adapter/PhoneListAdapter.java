/*
 * Lists phone items as icon-and-title rows built from the phone_item layout. Every row shares the
 * one jump url given at construction. onCreateViewHolder attaches a kind 1 ClickDispatcher that
 * carries this adapter, and that dispatcher decides whether the url is opened.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soltevia.R;
import com.soltevia.entity.PhoneItem;

public final class PhoneListAdapter extends RecyclerView.Adapter {

    public final String jumpUrl;

    public final PhoneItem[] phoneItems;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
				PhoneItemViewHolder holder = (PhoneItemViewHolder) viewHolder;
				PhoneItem item = null;
        PhoneItem[] array = this.phoneItems;
        
        // A position outside the array, or a null array, leaves item null, so the row keeps
        // whatever it showed before.
        if (array != null && position >= 0 && position < array.length) {
            item = array[position];
        }
        if (item != null) {
            holder.title.setText(item.getTitle());
            Glide.with(holder.itemView).load(item.getIconUrl()).into(holder.icon);
        }
    }

    public PhoneListAdapter(String jumpUrl, PhoneItem[] list) {
        super();
        this.jumpUrl = jumpUrl;
        this.phoneItems = list;
    }

    @Override
    public final int getItemCount() {
        // One row for each entry of the array passed to the constructor.
        return this.phoneItems.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.phone_item, parent, false);
        // The listener carries the whole adapter, so every row click uses the adapter's jump url
        // rather than the tapped item's.
        view.setOnClickListener(
        	new ClickDispatcher(this, context, 1)
        );
        return new PhoneItemViewHolder(view);
    }
}
