/*
 * Supplies the rows of the city spinner from a list of City objects, where index 0 is a prompt
 * entry rather than a real city. The closed spinner and its drop-down use the same binding, and
 * the prompt row is styled differently and cannot be picked. The list is held by reference, so the
 * owning screen adds cities to it and then asks the adapter to refresh.
 */
package com.miravio.nazriyab.ui.selectcity;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.domain.City;

import java.util.List;

public class CityAdapter extends ArrayAdapter {

    /**
     * The same list passed to the superclass, so items added to it elsewhere appear after
     * notifyDataSetChanged.
     */
    List<City> cities;
    Context context;

    public CityAdapter(Context context, int resource, List<City> objects) {
        super(context, resource, objects);
        this.cities = objects;
        this.context = context;
    }

    /**
     * Inflates a new row on each call and reads the name by position, so position must be a valid
     * index into cities.
     */
    private View bindView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_spinner, parent, false);
        TextView textView = view.findViewById(R.id.nameTextView);

        // The placeholder entry is drawn dimmed
        if (position == 0) {
            textView.setTextColor(Color.parseColor("#A1FFFFFF"));
            // Only the prompt row gets an explicit size; the other rows keep the text size from
            // the layout.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimensionPixelSize(R.dimen.fontSizeMedium));
        } else {
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        City city = cities.get(position);
        textView.setText(city.getCity());

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }
}
