/*
 * Empty click handler set on the overlay root, so taps on the overlay are consumed instead of
 * reaching the views beneath it.
 */
package com.miravio.nazriyab.dialog;

import android.view.View;

class OverlayNoOpClickListener implements View.OnClickListener {

    final OverlayView overlay;

    OverlayNoOpClickListener(OverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {}

}
