/*
 * Drives a NazriDialog's row with raw touch events to check when a release counts as a selection.
 * Each press starts at (10, 10), and only releases no more than 5 px away on both axes should
 * reach onItemSelected.
 */
package com.miravio.nazriyab.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.domain.Nazri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NazriDialogTest {

    /**
     * Ids passed to onItemSelected, in order; taps are ignored.
     */
    final List<String> selected = new ArrayList<>();

    class RecordingListener implements NazriDialog.NazriDialogListener {
        @Override
        public void onItemSelected(Dialog dialog, String id) {
            selected.add(id);
        }

        @Override
        public void onItemTapped(Dialog dialog, String id) {
        }
    }

    static void touch(View row, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, with no meta keys, and the event is recycled
        // after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        row.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void releaseSelectsOnlyWithinFivePixels() {
        Nazri nazri = new Nazri();
        nazri.setId("7");
        NazriDialog nazriDialog = new NazriDialog(RuntimeEnvironment.getApplication(), nazri,
                new RecordingListener());
        View row = nazriDialog.dialog.findViewById(R.id.search_result_row_layout);
        // (15, 15) is 5 px off on each axis and selects. (15.1, 10) is 5.1 px off in x and (10,
        // 4.9) is 5.1 px off in y, so neither selects, leaving a single '7'.
        float[][] ups = {{15f, 15f}, {15.1f, 10f}, {10f, 4.9f}};
        for (float[] up : ups) {
            touch(row, MotionEvent.ACTION_DOWN, 10f, 10f);
            touch(row, MotionEvent.ACTION_UP, up[0], up[1]);
        }
        assertEquals(List.of("7"), selected);
    }
}
