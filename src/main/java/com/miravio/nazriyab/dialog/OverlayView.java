/*
 * Adds a full-screen overlay layout on top of an activity's content at construction time and
 * starts it hidden; show and hide only change its visibility. Its close button reports onClose to
 * the listener, while clicks anywhere else on the overlay are swallowed.
 */
package com.miravio.nazriyab.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.miravio.nazriyab.R;

public class OverlayView {

    public interface OverlayListener {
        void onClose();
    }

    private Activity activity;
    OverlayListener listener;

    private View rootView;

    public OverlayView(Activity activity, OverlayListener listener) {
        this.activity = activity;
        this.listener = listener;
        inflateView();
    }

    private void inflateView() {
        rootView = View.inflate(activity, R.layout.activity_main_overlay_root, null);
        rootView.findViewById(R.id.main_overlay_close_button).setOnClickListener(new OverlayCloseClickListener(this));
        rootView.setOnClickListener(new OverlayNoOpClickListener(this));
        // addContentView stacks the overlay above the activity's existing content and makes it
        // fill the screen in both directions.
        activity.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // GONE rather than INVISIBLE, so the hidden overlay takes no space and receives no
        // touches.
        hide();
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

}
