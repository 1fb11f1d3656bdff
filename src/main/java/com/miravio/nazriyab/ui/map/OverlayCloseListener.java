/*
 * Lets the overlay, which ItemsLoadListener shows on an empty answer, be dismissed through
 * MapActivity's shared overlay field.
 */
package com.miravio.nazriyab.ui.map;

import com.miravio.nazriyab.dialog.OverlayView;

/**
 * Hides the "nothing found" overlay when its close button is pressed.
 */
class OverlayCloseListener implements OverlayView.OverlayListener {

    final MapActivity activity;

    OverlayCloseListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.overlay.hide();
    }
}
