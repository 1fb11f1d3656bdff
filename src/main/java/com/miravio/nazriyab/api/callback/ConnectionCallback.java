package com.miravio.nazriyab.api.callback;

public interface ConnectionCallback extends CallbackType {
    interface ConnectionListener extends ResultCallback {
        /**
         * Both methods take only a message string.
         */
        void onWarning(String message);

        void onNotice(String message);
    }
}
