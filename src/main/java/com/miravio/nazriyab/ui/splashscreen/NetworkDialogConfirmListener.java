/*
 * Holds the splash screen and calls its checkAndStart on confirm. Which button was pressed is not
 * checked, so any button wired to this callback retries.
 */
package com.miravio.nazriyab.ui.splashscreen;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Confirm action of the Play Services dialog. It reruns the whole startup check, as the retry
 * button does.
 */
class NetworkDialogConfirmListener implements MaterialDialog.SingleButtonCallback {

    final SplashScreenActivity activity;

    NetworkDialogConfirmListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.checkAndStart();
    }
}
