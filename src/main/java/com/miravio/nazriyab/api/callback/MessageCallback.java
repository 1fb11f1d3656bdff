package com.miravio.nazriyab.api.callback;

import android.content.Context;

public interface MessageCallback extends CallbackType {

    void registerDevice(Context context, String apikey, String version, String id,
            String push, String device, String os, String app, String model);

    interface MessageListener extends ResultCallback {
        void onMessage(String message);

        /**
         * Unlike onMessage, this takes no message.
         */
        void onMessageCleared();
    }
}
