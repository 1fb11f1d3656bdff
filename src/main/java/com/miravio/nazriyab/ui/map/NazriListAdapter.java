/*
 * Feeds a list of Nazri entries to a list widget, showing each entry as four text fields from
 * map_res_item. getView reuses recycled rows through a ViewHolder kept in the view tag. It shrinks
 * the name or category text when that text matches a default string loaded from resources at
 * construction. createFilter passes this adapter to NazriFilter.
 */
package com.miravio.nazriyab.ui.map;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.domain.Nazri;

import java.util.List;

public class NazriListAdapter extends BaseAdapter {

    private Context context;
    List<Nazri> items;
    List<Nazri> originalItems;
    private String defaultName;
    private String defaultType;

    public Filter createFilter() {
        return new NazriFilter(this);
    }

    public NazriListAdapter(Context context,List<Nazri> items) {
        this.items = items;
        this.context = context;
        defaultName = context.getString(R.string.name_nazryab);
        // Takes the fourth entry of type_of_nazriyan, so that array needs at least four items or
        // construction throws ArrayIndexOutOfBoundsException.
        defaultType = context.getResources().getStringArray(R.array.type_of_nazriyan)[3];
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Nazri getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it does not stay tied to an entry when items changes.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only newly inflated rows get a holder; a recycled row already carries one in its tag, so
        // the findViewById lookups happen once per row view.
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.map_res_item,
                    viewGroup,
                    false);

            ViewHolder newHolder = new ViewHolder();
            newHolder.nameView = view.findViewById(R.id.nazryab_name);
            newHolder.categoryView = view.findViewById(R.id.nazryab_category);
            newHolder.infoView = view.findViewById(R.id.nazryab_info);
            newHolder.extraView = view.findViewById(R.id.nazryab_extra_info);
            view.setTag(newHolder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        // Both branches set a size because a recycled row keeps whatever size it had last. A type
        // equal to defaultName gets 17sp instead of 18sp, and a null type throws.
        if(items.get(i).getType().equals(defaultName))
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        else
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

        // Same pattern for the category: a day equal to defaultType is drawn at 8sp, any other at
        // 12sp.
        if (items.get(i).getDay().equals(defaultType))
            holder.categoryView.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
        else
            holder.categoryView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);

        holder.nameView.setText(items.get(i).getType());
        holder.categoryView.setText(items.get(i).getDay());
        holder.infoView.setText(items.get(i).getFood());
        holder.extraView.setText(items.get(i).getAddress());

        return view;
    }

    static class ViewHolder {
        TextView nameView;
        TextView categoryView;
        TextView infoView;
        TextView extraView;
    }
}
