/*
 * Shows one item from DataRepository.rootData, chosen by the id extra: its title, its icon, a
 * two-column phone grid and a payment button. The item's alipayUrlId is resolved against the same
 * root data into jumpUrl, which both the button's ActivityActionListener and PhoneListAdapter
 * receive. The screen closes before any layout is set when the id is missing or the item has no
 * phones.
 */
package com.soltevia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PhoneListAdapter;

import com.bumptech.glide.Glide;
import com.soltevia.R;
import com.soltevia.entity.AlipayUrl;
import com.soltevia.entity.PhoneItem;
import com.soltevia.entity.RootData;
import com.soltevia.entity.ZujiItem;

import store.DataRepository;
import support.Common;
import util.Utils;

public final class DetailActivity extends AppCompatActivity {
    /**
     * Null when no AlipayUrl id matches; the button's click handler then ignores taps.
     */
    public String jumpUrl;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra = getIntent().getStringExtra("id");
        String str = null;
        // An empty id is treated like a missing one.
        if (stringExtra == null || stringExtra.length() == 0) {
            finish();
            return;
        }
        Utils.checkNotNullParameter(stringExtra, "id");
        RootData rootData = DataRepository.rootData;
        ZujiItem[] zujiItems = rootData == null ? null : rootData.getZujiItems();
        ZujiItem zujiItem = null;
        if (zujiItems != null) {
            // first item whose id matches the requested one
            for (ZujiItem next : zujiItems) {
                if (Utils.areEqual(next.getId(), stringExtra)) {
                    zujiItem = next;
                    break;
                }
            }
        }
        PhoneItem[] phoneItems = zujiItem == null ? null : zujiItem.getPhoneItems();
        // Also reached when rootData is null or no item matches, since phoneItems stays null then.
        if (phoneItems == null || phoneItems.length == 0) {
            finish();
            return;
        }
        setContentView(R.layout.detail);
        Utils.checkNotNull(zujiItem);
        Common.initTitleBar(this, zujiItem.getTitle(), new MultiClickListener(this, 1));
        String alipayUrlId = zujiItem.getAlipayUrlId();
        // Unlike the phone list, a null alipayUrlId is not tolerated and fails here.
        Utils.checkNotNull(alipayUrlId);
        RootData rootData2 = DataRepository.rootData;
        AlipayUrl[] alipayUrls = rootData2 == null ? null : rootData2.getAlipayUrls();
        AlipayUrl alipayUrl = null;
        if (alipayUrls != null) {
            // The first match wins; later entries with a duplicate id are ignored.
            for (AlipayUrl next2 : alipayUrls) {
                if (Utils.areEqual(next2.getId(), alipayUrlId)) {
                    alipayUrl = next2;
                    break;
                }
            }
        }
        if (alipayUrl != null) {
            str = alipayUrl.getUrl();
        }
        this.jumpUrl = str;
        // Visibility is decided once here from jump_alipay_switch, while the click handler reads
        // it again on each tap, so a later change alters what a tap does but not whether the
        // button shows.
        View findViewById = findViewById(R.id.button);
        if (findViewById != null) {
            SharedPreferences sharedPreferences = Common.sharedPreferences;
            if (sharedPreferences == null) {
                Utils.throwUninitializedPropertyAccess("sharedPreferences");
                throw null;
            }
            // Only a stored value of exactly 1 shows the button; the default -1 or any other value
            // hides it.
            boolean allow = sharedPreferences.getInt("jump_alipay_switch", -1) == 1;
            Utils.log("isAllowJumpToAlipay isAllow = ", allow);
            findViewById.setVisibility(allow ? View.VISIBLE : View.GONE);
            findViewById.setOnClickListener(new ActivityActionListener(this, 1));
        }
        ((TextView) findViewById(R.id.detail_title)).setText(zujiItem.getTitle());
        // Glide loads the icon asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(zujiItem.getIconUrl()).into((ImageView) findViewById(R.id.icon));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        if (recyclerView != null) {
            // Two phones a row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(new PhoneListAdapter(this.jumpUrl, phoneItems));
        }
    }
}
