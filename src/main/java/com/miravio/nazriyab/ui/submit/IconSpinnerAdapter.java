/*
 * Draws the rows of a spinner whose first entry is a prompt. The closed view shows the entry's
 * text beside one fixed icon, while the open list shows text only. In both views the entry at
 * position 0 is drawn dimmed, and it can't be picked from the list. Row text comes from the list
 * passed in, looked up by position.
 */
package com.miravio.nazriyab.ui.submit;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravio.nazriyab.R;

import java.util.List;

public class IconSpinnerAdapter
        extends ArrayAdapter {

    Context context;

    List<String> items;
    /**
     * Drawable resource id shown in every closed-view row, the same for each position.
     */
    int iconRes;

    public IconSpinnerAdapter(Context context, int viewId, List<String> items, int iconRes) {
        super(context, viewId, items);
        this.items = items;
        this.context = context;
        this.iconRes = iconRes;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Inflates dropdown_item with the parent for layout params but without attaching it, since
        // the spinner adds the returned row itself.
        View row = ((LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dropdown_item, parent, false);

        TextView titleTV = row.findViewById(R.id.dropdownTitle);
        // The prompt entry is shown dimmed
        if (position == 0)
            titleTV.setTextColor(Color.parseColor("#A1FFFFFF"));

        titleTV.setText(items.get(position));

        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A new row is inflated only when there is none to recycle; the holder stored as its tag
        // saves the findViewById lookups when the row is reused.
        if (convertView == null) {
            convertView = ((LayoutInflater)
                    getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.icon_item, parent, false);
            holder = new ItemViewHolder();
            holder.text = convertView.findViewById(R.id.itemTitle);
            holder.icon = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else
            holder = (ItemViewHolder) convertView.getTag();

        if (position == 0)
            holder.text.setTextColor(Color.parseColor("#A1FFFFFF"));

        holder.text.setText(items.get(position));
        holder.icon.setImageResource(iconRes);

        return convertView;
    }

    // The prompt entry at position 0 cannot be selected
    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

    /**
     * Caches a row's views; getView stores it as the row's tag.
     */
    static class ItemViewHolder {
        TextView text;
        ImageView icon;
    }
}
