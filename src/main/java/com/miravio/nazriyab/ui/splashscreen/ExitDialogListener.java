/*
 * Handles the exit button of the dialog shown when the Play services check fails, by finishing the
 * splash screen.
 */
package com.miravio.nazriyab.ui.splashscreen;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ExitDialogListener implements MaterialDialog.SingleButtonCallback {

    final SplashScreenActivity activity;

    ExitDialogListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.finish();
    }
}
