package com.miravio.nazriyab.api.callback;

import android.content.Context;

public interface ConnectionCallback extends CallbackType {

    void submitFood(Context context, String apikey, String platform, String version,
            String phone, String food, String type, String day, String filename, String data,
            String coords);

    interface ConnectionListener extends ResultCallback {
        /**
         * Both methods take only a message string.
         */
        void onWarning(String message);

        void onNotice(String message);
    }
}
