package com.miravio.nazriyab.ui.archive;

import android.widget.Filter;

import com.miravio.nazriyab.domain.Nazri;

import java.util.ArrayList;

/**
 * Text filter: keeps items whose lowercased food text contains the lowercased query.
 */
class NazriFilter extends Filter {

    final NazriAdapter adapter;

    NazriFilter(NazriAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults filterResults = new FilterResults();
        ArrayList<Nazri> tempList=new ArrayList<Nazri>();
        //constraint is the result from text you want to filter against.
        //adapter.allNazris is your original data source

        if(adapter.allNazris ==null) {
            adapter.allNazris = adapter.nazris;
        }

        if(constraint != null) {

            if(adapter.allNazris != null && adapter.allNazris.size() > 0){
                for (final Nazri nazri : adapter.allNazris) {
                    if (nazri.getFood().toLowerCase().contains(constraint.toString().toLowerCase()))
                        tempList.add(nazri);
                }
            }
            // An empty query matches every item, since every string contains "".
            filterResults.values = tempList;
        }

        return filterResults;

    }

    /**
     * Runs on the UI thread after performFiltering, which runs on a worker thread. It swaps in the
     * result list.
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.nazris = (ArrayList<Nazri>)results.values;
        adapter.notifyDataSetChanged();
    }
}
