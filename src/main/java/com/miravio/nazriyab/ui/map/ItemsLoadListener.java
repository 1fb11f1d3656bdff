/*
 * Receives the search presenter's callbacks for MapActivity and works directly on the activity's
 * shared fields (store and overlay). Start and finish need no handling here.
 */
package com.miravio.nazriyab.ui.map;

import android.widget.Toast;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.api.callback.ItemsCallback;
import com.miravio.nazriyab.util.CustomTabLauncher;

import org.json.JSONArray;

/**
 * Shows the loaded items; with none, the saved items are cleared and the overlay says so. A link
 * answer opens the link.
 */
class ItemsLoadListener implements ItemsCallback.ItemsListener {

    final MapActivity activity;

    ItemsLoadListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onItemsLoaded(JSONArray jsonArray) {
        activity.showItems(jsonArray);
    }

    @Override
    public void onItemsFailed(String link) {
        // A failed answer hands over a link rather than a message, so the link is opened in a
        // custom tab instead of being shown as text.
        CustomTabLauncher.openUrl(activity, link);
    }

    @Override
    public void onItemsEmpty() {
        activity.store.clearItems();
        activity.overlay.show();
    }

    @Override
    public void onError() {
        Toast.makeText(activity.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }
}
