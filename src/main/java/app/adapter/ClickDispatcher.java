/*
 * One click listener serves three kinds of tap, chosen by kind, and casts source and payload to
 * different types for each kind. A banner page opens LoginActivity with the banner's alipay url
 * id. A phone row may open the adapter's jump url through Utils.openAlipay. A main list item opens
 * DetailActivity with the holder's item id.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.soltevia.activity.DetailActivity;
import com.soltevia.activity.LoginActivity;
import com.soltevia.entity.Banner;

import support.Common;
import util.Utils;

// kind 0: banner in the pager, 1: phone list item, otherwise: main list item
public final class ClickDispatcher implements View.OnClickListener {

	public final int kind;
	public final Object source;
	public final Object payload;

    public ClickDispatcher(Object source, Object payload, int kind) {
	 	this.kind = kind;
	 	this.source = source;
	 	this.payload = payload;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				// Kind 0 needs the pager container as source and a Banner as payload; any other
				// pairing fails these casts.
				ViewGroup container = (ViewGroup) source;
				Banner banner = (Banner) payload;
                Context context = container.getContext();
                String alipayUrlId = banner.getAlipayUrlId();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("id", alipayUrlId);
                Utils.launchActivity(context, intent);
				break;
			}
			case 1: {
				// Kind 1 needs the PhoneListAdapter as source and a Context as payload, the
				// reverse of the default branch's order.
				PhoneListAdapter adapter = (PhoneListAdapter) source;
				Context context = (Context) payload;
                String jumpUrl = adapter.jumpUrl;
                boolean allow = false;
                // A null or empty adapter jump url makes the click do nothing.
                if (!(jumpUrl == null || jumpUrl.length() == 0)) {
                    SharedPreferences preferences = Common.sharedPreferences;
                    // The jump is allowed only when the stored jump_alipay_switch int is exactly
                    // 1; a missing key reads as -1 and blocks it.
                    if (preferences.getInt("jump_alipay_switch", -1) == 1) {
                        allow = true;
                    }
                    Utils.log("isAllowJumpToAlipay isAllow = ", allow);
                    if (allow) {
                        Utils.openAlipay(context, jumpUrl);
                    }
                }
				break;
			}
			default: {
				Context context = (Context) source;
				MainItemViewHolder holder = (MainItemViewHolder) payload;
                // itemId is read at click time rather than when the listener was built, so a
                // recycled holder opens the item it was last bound to.
                String id = holder.itemId;
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("id", id);
                Utils.launchActivity(context, intent);
				break;
			}
		}
	}
}
