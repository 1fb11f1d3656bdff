/*
 * Contract for loading items by city with limit and from values; results arrive as a raw
 * JSONArray, and failure passes a link string.
 */
package com.miravio.nazriyab.api.callback;

import android.content.Context;

import org.json.JSONArray;

public interface ItemsCallback extends CallbackType {

    void fetchItems(Context context, String identity, String city, String limit,
            String from, String version);

    interface ItemsListener extends ResultCallback {
        void onItemsLoaded(JSONArray jsonArray);

        void onItemsFailed(String link);

        void onItemsEmpty();
    }
}
