/*
 * Common RecyclerView holder base, so MainListAdapter can treat its banner and item holders as one
 * type.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
