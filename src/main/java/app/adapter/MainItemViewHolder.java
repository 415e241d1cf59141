/*
 * Holds the views of one main list row: a large icon and title, plus four icon-and-title slots
 * that MainListAdapter fills from an item's first four phone items. Each view is looked up once by
 * id here, so binding avoids repeated findViewById calls. The casts assume the main_item layout
 * gives these ids these widget types.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltevia.R;

public final class MainItemViewHolder extends BaseViewHolder {
  /**
   * Starts empty and is set on each bind; ClickDispatcher reads it when the row is tapped.
   */
  public String itemId = "";
  public final ImageView icon;
  public final TextView title;
  public final ImageView subIcon1;
  public final ImageView subIcon2;
  public final ImageView subIcon3;
  public final ImageView subIcon4;
  public final TextView subTitle1;
  public final TextView subTitle2;
  public final TextView subTitle3;
  public final TextView subTitle4;

  public MainItemViewHolder(View view) {
    super(view);
    View found = view.findViewById(R.id.icon);
    this.icon = (ImageView) found;
    found = view.findViewById(R.id.title);
    this.title = (TextView) found;
    found = view.findViewById(R.id.icon1);
    this.subIcon1 = (ImageView) found;
    found = view.findViewById(R.id.icon2);
    this.subIcon2 = (ImageView) found;
    found = view.findViewById(R.id.icon3);
    this.subIcon3 = (ImageView) found;
    found = view.findViewById(R.id.icon4);
    this.subIcon4 = (ImageView) found;
    found = view.findViewById(R.id.title1);
    this.subTitle1 = (TextView) found;
    found = view.findViewById(R.id.title2);
    this.subTitle2 = (TextView) found;
    found = view.findViewById(R.id.title3);
    this.subTitle3 = (TextView) found;
    found = view.findViewById(R.id.title4);
    this.subTitle4 = (TextView) found;
  }
}
