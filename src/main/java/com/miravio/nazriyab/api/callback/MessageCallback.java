/*
 * Contract for registering a device with eight descriptive strings; the listener receives the
 * device value on success, on top of the start, finish and error hooks shared through
 * ResultCallback.
 */
package com.miravio.nazriyab.api.callback;

import android.content.Context;

public interface MessageCallback extends CallbackType {

    void registerDevice(Context context, String type, String device, String identity,
            String code, String resolution, String version, String sdk, String operator);

    interface MessageListener extends ResultCallback {
        void onRegistered(String device);

        /**
         * Unlike onRegistered, this takes no device.
         */
        void onRegistrationRejected();
    }
}
