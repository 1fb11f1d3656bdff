package com.miravio.nazriyab.api.callback;

public interface MessageCallback extends CallbackType {

    interface MessageListener extends ResultCallback {
        void onMessage(String message);

        /**
         * Unlike onMessage, this takes no message.
         */
        void onMessageCleared();
    }
}
