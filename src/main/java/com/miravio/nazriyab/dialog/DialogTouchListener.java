/*
 * Gives the dialog's row a pressed look while it is touched, and reports a tap as onItemSelected
 * when the finger lifts close to where it landed. ACTION_DOWN records the start point and switches
 * the icon and background to their highlighted versions. ACTION_UP restores them and asks
 * NazriDialog.isWithinSlop whether the movement still counts as a tap.
 */
package com.miravio.nazriyab.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.miravio.nazriyab.R;

class DialogTouchListener implements View.OnTouchListener {

    final NazriDialog dialog;

    final ImageView imageView;
    final LinearLayout rowLayout;

    /**
     * Start point of the current gesture, kept so ACTION_UP can compare against it; the
     * coordinates are relative to the touched view.
     */
    private float downX;
    private float downY;

    DialogTouchListener(NazriDialog dialog, ImageView imageView, LinearLayout rowLayout) {
        this.dialog = dialog;
        this.imageView = imageView;
        this.rowLayout = rowLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                imageView.setImageResource(R.mipmap.audio_blue);
                rowLayout.setBackgroundColor(ContextCompat.getColor(dialog.context, R.color.colorBackgroundGray));
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                imageView.setImageResource(R.mipmap.audio_gray);
                rowLayout.setBackgroundColor(ContextCompat.getColor(dialog.context, R.color.colorBackgroundWhite));
                float upX = event.getX();
                float upY = event.getY();
                if (dialog.isWithinSlop(downX, upX, downY, upY)) {
                    if (dialog.listener != null)
                        dialog.listener.onItemSelected(dialog.dialog, dialog.nazri.getId());
                }
            }
        }
        // Stops parent views from intercepting the rest of the gesture, and returning false lets
        // the view's own touch handling still run.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

}
