/*
 * Mirrors device registration on the splash screen. It shows progress while the request runs and
 * shows the message and retry button on rejection or error. On success it stores the server device
 * id and schedules navigation.
 */
package com.miravio.nazriyab.ui.splashscreen;

import android.view.View;

import com.miravio.nazriyab.api.callback.MessageCallback;

class RegistrationCallback implements MessageCallback.MessageListener {

    final SplashScreenActivity activity;

    RegistrationCallback(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public void onStart() {
        activity.messageText.setVisibility(View.GONE);
        activity.retryButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRegistered(String serverDeviceId) {
        // The returned server device id is stored before navigating with the short delay.
        activity.settingsStore.saveServerDeviceId(serverDeviceId);
        // false selects the 100 ms delay instead of 1000 ms.
        activity.scheduleNavigation(false);
    }

    @Override
    public void onFinish() {
        // Leaves the message and retry views as the outcome callback set them.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRegistrationRejected() {
        // Rejection and error share the same views, and retry runs checkAndStart from the
        // beginning.
        activity.messageText.setVisibility(View.VISIBLE);
        activity.retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        activity.messageText.setVisibility(View.VISIBLE);
        activity.retryButton.setVisibility(View.VISIBLE);
    }
}
