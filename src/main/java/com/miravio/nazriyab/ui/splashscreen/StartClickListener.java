/*
 * The splash screen's retry button runs checkAndStart again, the same as a resume.
 */
package com.miravio.nazriyab.ui.splashscreen;

import android.view.View;

class StartClickListener implements View.OnClickListener {

    final SplashScreenActivity activity;

    StartClickListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public void onClick(View view) {
        activity.checkAndStart();
    }
}
