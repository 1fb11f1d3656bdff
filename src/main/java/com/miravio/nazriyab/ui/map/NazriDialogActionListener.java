/*
 * Binds one dialog to the item it was built with, so both callbacks ignore the id they receive.
 * Selecting dismisses the dialog before moving the camera, while a tap rates the item and leaves
 * the dialog open.
 */
package com.miravio.nazriyab.ui.map;

import android.app.Dialog;

import com.miravio.nazriyab.dialog.NazriDialog;
import com.miravio.nazriyab.domain.Nazri;

/**
 * Selecting the row closes the dialog and shows the item on the map; tapping rates it.
 */
class NazriDialogActionListener implements NazriDialog.NazriDialogListener {

    final MapActivity activity;
    final Nazri nazri;

    NazriDialogActionListener(MapActivity activity, Nazri nazri) {
        this.activity = activity;
        this.nazri = nazri;
    }

    @Override
    public void onItemSelected(Dialog dialog, String id) {
        dialog.dismiss();
        activity.moveCameraTo(nazri);
    }

    @Override
    public void onItemTapped(Dialog dialog, String id) {
        activity.rate(nazri);
    }
}
