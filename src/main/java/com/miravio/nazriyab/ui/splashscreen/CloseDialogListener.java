/*
 * Handles the close button of the no-connection dialog by finishing the splash screen.
 */
package com.miravio.nazriyab.ui.splashscreen;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CloseDialogListener implements MaterialDialog.SingleButtonCallback {

    final SplashScreenActivity activity;

    CloseDialogListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.finish();
    }
}
