/*
 * Spinner adapter for category titles. The closed spinner uses the category_dropdown layout and
 * the open list uses category_item_dropdown. Each view shows the title at its position in items.
 */
package com.miravio.nazriyab.ui.archive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.miravio.nazriyab.R;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter {
    List<String> items;
    Context context;

    public CategoryAdapter(Context context, int resId, List<String> items) {
        super(context, resId, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh view is inflated on every call and convertView is not reused. The layout must
        // contain this TextView id.
        convertView = inflater.inflate(R.layout.category_item_dropdown, parent, false);
        TextView title = convertView.findViewById(R.id.category_item_title_dropdown);

        title.setText(items.get(position));

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The same applies to the closed spinner view, which needs its own layout and TextView id.
        convertView = inflater.inflate(R.layout.category_dropdown, parent, false);
        TextView title = convertView.findViewById(R.id.category_item_title);

        title.setText(items.get(position));

        return convertView;
    }
}
