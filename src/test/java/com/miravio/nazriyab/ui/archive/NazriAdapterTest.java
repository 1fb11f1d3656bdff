/*
 * Checks how NazriAdapter shows the gap between likes and dislikes in a row. One row is built once
 * and then handed back as the convertView, so the TextView and ImageView looked up from it stay
 * valid across all three positions. The trend text and icon must switch direction, and both must
 * hide when likes and dislikes are both zero.
 */
package com.miravio.nazriyab.ui.archive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.domain.Nazri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NazriAdapterTest {

    /**
     * Only type, day, like and dislike are set, which is enough for a row to bind.
     */
    static Nazri nazri(int like, int dislike) {
        Nazri nazri = new Nazri();
        nazri.setType("Drinks");
        nazri.setDay("Ashura");
        nazri.setLike(like);
        nazri.setDislike(dislike);
        return nazri;
    }

    @Test
    public void rowShowsTrendOfLikesOverDislikes() {
        Application app = RuntimeEnvironment.getApplication();
        // The list is copied into an ArrayList in case the adapter changes it; List.of alone would
        // be immutable.
        List<Nazri> nazris = new ArrayList<>(List.of(nazri(5, 3), nazri(3, 5), nazri(0, 0)));
        NazriAdapter adapter = new NazriAdapter(app, nazris);
        FrameLayout parent = new FrameLayout(app);

        View row = adapter.getView(0, null, parent);
        TextView change = row.findViewById(R.id.archive_item_change_count);
        ImageView icon = row.findViewById(R.id.archive_item_trend_icon);
        // With 5 likes and 3 dislikes the difference is 2, shown as "2 + " with the up drawable.
        assertEquals("2 + ", change.getText().toString());
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.up, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Passing the same row back as convertView makes the adapter rebind it rather than inflate
        // a new one.
        adapter.getView(1, row, parent);
        // With 3 likes and 5 dislikes the difference is again 2, now shown as "2 - " with the down
        // drawable.
        assertEquals("2 - ", change.getText().toString());
        assertEquals(R.drawable.down, shadowOf(icon.getDrawable()).getCreatedFromResId());

        adapter.getView(2, row, parent);
        // At 0 likes and 0 dislikes both the count text and the trend icon are GONE.
        assertEquals(View.GONE, change.getVisibility());
        assertEquals(View.GONE, icon.getVisibility());
    }
}
