/*
 * Runs one of two loading jobs chosen by type, given the activity and a payload whose class
 * depends on that type. Type 0 binds a RootData's items to MainActivity's list. Any other type
 * reads an asset file named by a String payload for ProtocalActivity, which submits it on
 * BackgroundExecutor, and hands the text back through runOnUiThread.
 */
package com.soltevia.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MainListAdapter;

import com.soltevia.entity.RootData;
import com.soltevia.entity.ZujiItem;

import java.io.InputStream;

import support.Common;
import util.Utils;

public final class ContentLoadRunnable implements Runnable {
    public final AppCompatActivity activity;
    public final Object payload;
    public final int type;

    public ContentLoadRunnable(AppCompatActivity appCompatActivity, Object obj, int type) {
        this.type = type;
        this.activity = appCompatActivity;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object obj = this.payload;
        AppCompatActivity appCompatActivity = this.activity;
        switch (type) {
            case 0:
                MainActivity mainActivity = (MainActivity) appCompatActivity;
                RootData rootData = (RootData) obj;
                Utils.checkNotNullParameter(mainActivity, "this$0");
                Utils.checkNotNullParameter(rootData, "$data");
                // A destroyed activity is left untouched, so a run that arrives after the screen
                // closed does nothing.
                if (!mainActivity.isDestroyed()) {
                    RecyclerView recyclerView = mainActivity.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false));
                        ZujiItem[] zujiItems = rootData.getZujiItems();
                        // With no items, the layout manager is still set but no adapter is
                        // attached, so the list stays empty and mainListAdapter keeps its previous
                        // value.
                        if (zujiItems != null) {
                            MainListAdapter mainListAdapter = new MainListAdapter(zujiItems);
                            mainActivity.mainListAdapter = mainListAdapter;
                            recyclerView.setAdapter(mainListAdapter);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ProtocalActivity protocalActivity = (ProtocalActivity) appCompatActivity;
                String str = (String) obj;
                Utils.checkNotNullParameter(protocalActivity, "this$0");
                Utils.checkNotNullParameter(str, "$path");
                InputStream open;
                // A missing or unreadable asset is only logged, and the screen keeps its empty
                // text; no exception leaves run.
                try {
                    open = protocalActivity.getAssets().open(str);
                } catch (Exception e) {
                    Utils.log("loadData assets.open failed e = ", e);
                    return;
                }
                Utils.checkNotNullExpressionValue(open, "try {\n                as\u2026urn@execute\n            }");
                // The whole file is read into one String before the UI update is posted, so only
                // the finished text crosses to the main thread.
                String text = Common.readText(open);
                Utils.log("loadData size = ", text.length());
                protocalActivity.runOnUiThread(new ProtocolTextRunnable(protocalActivity, text));
                return;
        }
    }
}
