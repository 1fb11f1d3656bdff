/*
 * Handles the positive button of the no-connection dialog by opening the system data roaming
 * settings. A short toast is shown instead when no activity handles that action. On return,
 * onResume runs the checks again.
 */
package com.miravio.nazriyab.ui.splashscreen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miravio.nazriyab.R;

class RoamingSettingsDialogListener implements MaterialDialog.SingleButtonCallback {

    final SplashScreenActivity activity;

    RoamingSettingsDialogListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        try {
            // The literal matches the platform's Settings.ACTION_DATA_ROAMING_SETTINGS action.
            Intent roamingIntent = new Intent("android.settings.DATA_ROAMING_SETTINGS");
            activity.startActivity(roamingIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity.getActivity(), R.string.msg_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
