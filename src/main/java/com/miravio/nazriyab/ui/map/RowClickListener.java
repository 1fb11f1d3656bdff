/*
 * Sends list taps down the same path as marker taps, MapActivity.openNazri, so both end in a
 * dialog with the same actions.
 */
package com.miravio.nazriyab.ui.map;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the dialog of the tapped row's item, taken from the adapter's shown (possibly filtered)
 * list.
 */
class RowClickListener implements AdapterView.OnItemClickListener {

    final MapActivity activity;

    RowClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openNazri(activity.adapter.getItem(position));
    }
}
