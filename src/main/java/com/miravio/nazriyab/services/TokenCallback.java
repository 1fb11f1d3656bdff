/*
 * Receives the result of the device registration that AppFirebaseMessagingService starts. Only
 * success is acted on.
 */
package com.miravio.nazriyab.services;

import com.miravio.nazriyab.api.callback.MessageCallback;
import com.miravio.nazriyab.storage.AppPreferences;

class TokenCallback implements MessageCallback.MessageListener {
    final AppFirebaseMessagingService service;
    final AppPreferences store;

    TokenCallback(AppFirebaseMessagingService service, AppPreferences store) {
        this.service = service;
        this.store = store;
    }

    @Override
    public void onRegistered(String serverDeviceId) {
        // On success the server's device id is saved and the pending FCM token is cleared. The
        // error, rejection, start and finish callbacks leave stored state untouched.
        store.saveServerDeviceId(serverDeviceId);
        store.clearFcmToken();
    }

    @Override
    public void onError() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onRegistrationRejected() {
    }
}
