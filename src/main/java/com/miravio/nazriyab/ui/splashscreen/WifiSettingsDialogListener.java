/*
 * Handles the negative button of the no-connection dialog by opening the system Wi-Fi picker. A
 * short toast is shown instead when no activity handles that action. On return, onResume runs the
 * checks again.
 */
package com.miravio.nazriyab.ui.splashscreen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miravio.nazriyab.R;

class WifiSettingsDialogListener implements MaterialDialog.SingleButtonCallback {

    final SplashScreenActivity activity;

    WifiSettingsDialogListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        try {
            Intent wifiIntent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
            activity.startActivity(wifiIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity.getActivity(), R.string.msg_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
