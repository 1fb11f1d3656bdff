/*
 * List adapter for archive rows. Rows are inflated once and recycled with a ViewHolder. Each row
 * shows the item's type, day, food and address, plus a net like/dislike count with a trend icon.
 * NazriFilter replaces nazris with filtered results and keeps the unfiltered source in allNazris.
 */
package com.miravio.nazriyab.ui.archive;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.domain.Nazri;

import java.util.List;

public class NazriAdapter extends BaseAdapter  {
    List<Nazri> nazris;

    /**
     * Null until the first filtering, when NazriFilter points it at the list the adapter was
     * created with.
     */
    List<Nazri> allNazris;
    Context context;

    String specialCategory;
    String specialTitle;

    public NazriAdapter(Context c, List<Nazri> nazris) {
        this.nazris = nazris;
        this.context = c;
        // Both comparison values are read once. The categories array needs at least four entries,
        // and rows whose day equals the fourth entry get smaller category text.
        specialTitle = context.getString(R.string.share_type);
        specialCategory = context.getResources().getStringArray(R.array.categories)[3];
    }

    @Override
    public int getCount() {
        return nazris.size();
    }

    @Override
    public Nazri getItem(int i) {
        return nazris.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so it changes whenever filtering changes the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        //checks if the view is already inflated
        if (view == null) {

            // Inflation and view lookups happen only for new rows. Recycled rows reuse the holder
            // stored in the tag.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.single_archive_item, viewGroup, false);

            holder = new ViewHolder();

            holder.titleView = view.findViewById(R.id.archive_item_title);
            holder.categoryView = view.findViewById(R.id.archive_item_category);
            holder.bodyView = view.findViewById(R.id.archive_item_body);
            holder.dateView = view.findViewById(R.id.archive_item_date);
            holder.trendIcon = view.findViewById(R.id.archive_item_trend_icon);
            holder.changeView = view.findViewById(R.id.archive_item_change_count);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set the size, because a recycled row would otherwise keep the size from
        // its previous item. Rows whose type matches share_type get 17sp titles, and all others
        // get 18sp.
        if (nazris.get(i).getType().equals(specialTitle)){
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }else{
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

        if (nazris.get(i).getDay().equals(specialCategory)){
            holder.categoryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        }else{
            holder.categoryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        // The counter is hidden only when likes and dislikes are both zero. The else branch makes
        // it visible again for recycled rows.
        if (nazris.get(i).getLike() == 0 && nazris.get(i).getDislike() == 0){
            holder.changeView.setVisibility(View.GONE);
            holder.trendIcon.setVisibility(View.GONE);
        }else{


            holder.changeView.setVisibility(View.VISIBLE);
            holder.trendIcon.setVisibility(View.VISIBLE);

            // For example, 4 likes and 1 dislike give the up icon and "3 + ". 3 likes and 5
            // dislikes give the down icon and "2 - ". 2 and 2 show the up icon with "0 + ".
            int difference = nazris.get(i).getLike() - nazris.get(i).getDislike();
            if (difference >= 0){
                holder.trendIcon.setImageResource(R.drawable.up);
                holder.changeView.setText(difference + " + ");
            }else {
                holder.trendIcon.setImageResource(R.drawable.down);
                holder.changeView.setText(String.valueOf(difference * -1) + " - ");
            }

        }

        holder.titleView.setText(nazris.get(i).getType());
        holder.categoryView.setText(nazris.get(i).getDay());
        holder.bodyView.setText(nazris.get(i).getFood());
        // The address is shown in the view with the date id.
        holder.dateView.setText(nazris.get(i).getAddress());



        return view;
    }

    /**
     * Each call creates a new filter. Filter state lives only in the adapter's fields.
     */
    public Filter getFilter() {
        return new NazriFilter(this);
    }

    static class ViewHolder {
        TextView titleView;
        TextView dateView;
        TextView bodyView;
        TextView categoryView;
        TextView changeView;
        ImageView trendIcon;
    }
}
