/*
 * Feeds a RecyclerView whose first row is a banner pager and whose remaining rows each show one
 * ZujiItem. The row type depends on position alone. onCreateViewHolder builds the matching holder,
 * and onBindViewHolder fills item rows after shifting the position down by one. Item row taps go
 * through ClickDispatcher, which reads the holder's itemId that binding keeps current.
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
import com.soltevia.entity.ZujiItem;

public final class MainListAdapter extends RecyclerView.Adapter {

  public final ZujiItem[] zujiItems;

  /**
   * Holds the most recently created banner holder and stays null until the banner row is first
   * created.
   */
  public BannerViewHolder bannerHolder;

  public MainListAdapter(ZujiItem[] zujiItems) {
    super();
    this.zujiItems = zujiItems;
  }

  // one extra row for the banner at position 0
  @Override
  public final int getItemCount() {
    // Example: three items give four rows, at positions 0 to 3.
    return zujiItems.length + 1;
  }

  @Override
  public final int getItemViewType(int position) {
    // Type 1 marks the banner at position 0; every other position is type 0, an item row.
    return position == 0 ? 1 : 0;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder result;
    Context context = parent.getContext();

    if (viewType == 1) {
      View view = LayoutInflater.from(context).inflate(R.layout.viewpager, parent, false);
      BannerViewHolder holder = new BannerViewHolder(view);
      result = holder;
      // If RecyclerView creates another banner holder, this field is overwritten with the newer
      // one.
      bannerHolder = holder;
    } else {
      View view = LayoutInflater.from(context).inflate(R.layout.main_item, parent, false);
      MainItemViewHolder itemHolder = new MainItemViewHolder(view);
      result = itemHolder;
      // Kind 2 falls into ClickDispatcher's default branch. The listener is attached once per
      // holder, with the holder itself as payload, so rebinding needs no new listener.
      view.setOnClickListener(
        new ClickDispatcher(context, itemHolder, 2)
      );
    }

    return result;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    boolean isBanner = position == 0;
    BaseViewHolder holder = (BaseViewHolder) viewHolder;
    // The banner row takes nothing from zujiItems, so binding leaves it untouched.
    if (isBanner) {
      return;
    }
    MainItemViewHolder mainHolder = (MainItemViewHolder) holder;
    ZujiItem regularItem = null;
    ZujiItem[] regularArray = this.zujiItems;
    // Shift past the banner row: position 3 maps to zujiItems[2].
    int regularIndex = position - 1;
    if (regularArray != null &&
      regularIndex >= 0 &&
      regularIndex < regularArray.length) {
        regularItem = regularArray[regularIndex];
    }
    // A null item leaves the holder showing whatever its previous binding set.
    if (regularItem != null) {
        String itemId = regularItem.getId();
        mainHolder.itemId = itemId;
        PhoneItem[] phoneItems = regularItem.getPhoneItems();
        Glide.with(mainHolder.itemView).load(regularItem.getIconUrl())
              .into(mainHolder.icon);
        mainHolder.title.setText(regularItem.getTitle());
        // Up to four phone items are shown; extra ones are ignored, and slots with no item are
        // emptied of whatever an earlier binding put there.
        mainHolder.subTitle1.setText("");
        mainHolder.subTitle2.setText("");
        mainHolder.subTitle3.setText("");
        mainHolder.subTitle4.setText("");
        Glide.with(mainHolder.itemView).clear(mainHolder.subIcon1);
        Glide.with(mainHolder.itemView).clear(mainHolder.subIcon2);
        Glide.with(mainHolder.itemView).clear(mainHolder.subIcon3);
        Glide.with(mainHolder.itemView).clear(mainHolder.subIcon4);
        if (phoneItems != null) {
            // Each of the four blocks below reads index 0, 1, 2 or 3 only when the array is long
            // enough. A null entry leaves its slot cleared.
            PhoneItem phoneItem = null;
            PhoneItem[] phoneArray = phoneItems;
            if (phoneItems.length > 0) {
                phoneItem = phoneArray[0];
            }
            if (phoneItem != null) {
                mainHolder.subTitle1.setText(phoneItem.getTitle());
                Glide.with(mainHolder.itemView).load(phoneItem.getIconUrl())
                      .into(mainHolder.subIcon1);
            }
            phoneItem = null;
            phoneArray = phoneItems;
            // Example: with two phone items, slots 1 and 2 are filled and slots 3 and 4 stay
            // cleared.
            if (1 < phoneItems.length) {
                phoneItem = phoneArray[1];
            }
            if (phoneItem != null) {
                mainHolder.subTitle2.setText(phoneItem.getTitle());
                Glide.with(mainHolder.itemView).load(phoneItem.getIconUrl())
                      .into(mainHolder.subIcon2);
            }
            phoneItem = null;
            phoneArray = phoneItems;
            if (2 < phoneItems.length) {
                phoneItem = phoneArray[2];
            }
            if (phoneItem != null) {
                mainHolder.subTitle3.setText(phoneItem.getTitle());
                Glide.with(mainHolder.itemView).load(phoneItem.getIconUrl())
                      .into(mainHolder.subIcon3);
            }
            phoneItem = null;
            phoneArray = phoneItems;
            if (3 < phoneItems.length) {
                phoneItem = phoneArray[3];
            }

            if (phoneItem != null) {
                mainHolder.subTitle4.setText(phoneItem.getTitle());
                Glide.with(mainHolder.itemView).load(phoneItem.getIconUrl())
                      .into(mainHolder.subIcon4);
            }
        }
    }
  }
}
