package com.soltevia.activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltevia.R;
import com.soltevia.entity.RootData;

import java.net.URL;

import store.DataRepository;
import support.Common;
import util.Utils;

/**
 * The data load: fetches the server's data, keeps it in DataRepository
 * and its jump switch in the preferences, then has ContentLoadRunnable fill the list.
 */
public final class DataLoadRunnable implements Runnable {
    public final MainActivity activity;

    public DataLoadRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        RootData rootData;
        try {
            // The tests' StubServer answers this path from a JSON file.
            URL url = new URL(activity.getString(R.string.server_url) + "/data");
            JsonObject json = JsonParser.parseString(Common.readText(url.openStream())).getAsJsonObject();
            rootData = new Gson().fromJson(json, RootData.class);
            // This is stored before the switch is read, so a missing jumpAlipaySwitch throws after
            // rootData is already set.
            DataRepository.rootData = rootData;
            Common.sharedPreferences.edit().putInt("jump_alipay_switch", json.get("jumpAlipaySwitch").getAsInt()).commit();
        } catch (Exception e) {
            // An unreachable server or a bad answer leaves the list empty.
            Utils.log("loadData failed e = ", e);
            return;
        }
        // Views change only on the UI thread, so the fill is posted there.
        activity.runOnUiThread(new ContentLoadRunnable(activity, rootData, 0));
    }
}
