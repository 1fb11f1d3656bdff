package com.miravio.nazriyab.api.callback;

import android.content.Context;

import org.json.JSONArray;

public interface ItemsCallback extends CallbackType {

    void fetchItems(Context context, String apikey, String platform, String version,
            String coords, String query);

    interface ItemsListener extends ResultCallback {
        /**
         * Items arrive as a raw JSONArray, not as domain objects.
         */
        void onItemsLoaded(JSONArray jsonArray);

        void onItemsFailed(String message);

        void onItemsEmpty();
    }
}
