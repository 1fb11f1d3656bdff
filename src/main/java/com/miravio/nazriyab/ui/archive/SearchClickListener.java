/*
 * Runs a search when the search button is tapped. It maps the spinner selection to a category,
 * rebuilds the list for that category, then filters it by the food text typed in the search box.
 */
package com.miravio.nazriyab.ui.archive;

import android.view.View;

import java.util.List;

class SearchClickListener implements View.OnClickListener {

    final ArchiveActivity activity;
    final List<String> categories;

    SearchClickListener(ArchiveActivity activity, List<String> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public void onClick(View v) {
        String category = null;
        // Position 0 is the "all" entry and leaves the category null. Other positions index into
        // the same titles list the spinner shows.
        if (activity.categorySpinner.getSelectedItemPosition() != 0) {
            category = categories.get(activity.categorySpinner.getSelectedItemPosition());
        }
        activity.filterByCategory(category);
        String query = activity.searchInput.getText().toString();
        // Filter runs asynchronously, so the text filter is applied after the category rebuild. An
        // empty query matches every item, because contains("") is always true.
        activity.adapter.getFilter().filter(query);
    }
}
