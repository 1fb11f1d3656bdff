/*
 * Handles Firebase Cloud Messaging callbacks for the app. When a new registration token arrives,
 * the service stores it in AppPreferences and then sends it, along with device details from
 * DeviceInfo, to the server through RegisterPresenter. TokenCallback receives the registration
 * result. When a message with a data payload arrives, the data map becomes a JSONObject and
 * NotificationHelper displays it.
 */
package com.miravio.nazriyab.services;

import android.util.Log;

import com.miravio.nazriyab.device.DeviceInfo;
import com.miravio.nazriyab.network.presenter.RegisterPresenter;
import com.miravio.nazriyab.storage.AppPreferences;
import com.miravio.nazriyab.util.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "AppFirebaseMessagingService";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.i(TAG, "onNewToken : " + token);

        // The token is stored before the upload starts. TokenCallback clears it only after a
        // successful registration, so after an error or rejection the token stays stored.
        AppPreferences store = new AppPreferences(this);
        store.saveFcmToken(token);

        uploadToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.i(TAG, "Data Payload: " + remoteMessage.getData().toString());

            try {
                // Any exception from building the JSON or showing the notification is logged and
                // dropped, so one bad payload does not crash the service.
                JSONObject json = new JSONObject(remoteMessage.getData());
                NotificationHelper.showNotification(this, json);

            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }

    }

    private void uploadToken(String token) {

        AppPreferences store = new AppPreferences(this);
        DeviceInfo deviceInfo = new DeviceInfo(this);

        RegisterPresenter presenter = new RegisterPresenter(new TokenCallback(this, store));

        // The arguments must follow the parameter order of registerDevice. The version code and
        // SDK level are sent as strings.
        presenter.registerDevice(this,
                        deviceInfo.getClientType(),
                        deviceInfo.getDeviceModel(),
                        deviceInfo.getAndroidId(),
                        token,
                        deviceInfo.getScreenSize(),
                        String.valueOf(deviceInfo.getVersionCode()),
                        String.valueOf(deviceInfo.getSdkVersion()),
                        deviceInfo.getOperatorName());

    }

}
