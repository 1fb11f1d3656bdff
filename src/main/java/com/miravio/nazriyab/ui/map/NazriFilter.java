/*
 * android.widget.Filter runs performFiltering off the main thread and publishResults on it, so the
 * adapter's shown list changes only on the main thread.
 */
package com.miravio.nazriyab.ui.map;

import android.widget.Filter;

import com.miravio.nazriyab.domain.Nazri;

import java.util.ArrayList;
import java.util.List;

/**
 * Text filter: keeps items whose lowercased food text contains the lowercased query. The first
 * filter keeps the unfiltered list in originalItems, so every later query searches all items.
 */
class NazriFilter extends Filter {

    final NazriListAdapter adapter;

    NazriFilter(NazriListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Taken only once: after publishResults swaps items, originalItems still points at the
        // full list.
        if (adapter.originalItems == null) {
            adapter.originalItems = adapter.items;
        }
        List<Nazri> matches = new ArrayList<>();
        for (Nazri nazri : adapter.originalItems) {
            // An empty query matches every item, since every string contains the empty string; the
            // query 'tea' matches the food 'Iced Tea'.
            if (nazri.getFood().toLowerCase().contains(constraint.toString().toLowerCase()))
                matches.add(nazri);
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = matches;
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items = (List<Nazri>) results.values;
        adapter.notifyDataSetChanged();
    }
}
