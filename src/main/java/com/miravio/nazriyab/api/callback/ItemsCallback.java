package com.miravio.nazriyab.api.callback;

import org.json.JSONArray;

public interface ItemsCallback extends CallbackType {

    interface ItemsListener extends ResultCallback {
        /**
         * Items arrive as a raw JSONArray, not as domain objects.
         */
        void onItemsLoaded(JSONArray jsonArray);

        void onItemsFailed(String message);

        void onItemsEmpty();
    }
}
