/*
 * Filtering is asynchronous: the list changes only when the filter publishes its results, and an
 * empty field shows every item.
 */
package com.miravio.nazriyab.ui.map;

import android.view.View;

/**
 * Filters the list by the search field's text.
 */
class SearchButtonListener implements View.OnClickListener {

    final MapActivity activity;

    SearchButtonListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.createFilter().filter(activity.searchInput.getText().toString());
    }
}
