/*
 * Turns a press of the overlay's close button into the overlay listener's onClose call; when there
 * is no listener, the press does nothing.
 */
package com.miravio.nazriyab.dialog;

import android.view.View;

class OverlayCloseClickListener implements View.OnClickListener {

    final OverlayView overlay;

    OverlayCloseClickListener(OverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        if (overlay.listener != null)
            overlay.listener.onClose();
    }

}
