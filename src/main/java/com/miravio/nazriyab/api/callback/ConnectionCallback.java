/*
 * Contract for submitting a food entry: submitFood takes ten form values plus a Context, and the
 * listener hears either an accepted or a rejected message, besides the shared start, finish and
 * error hooks.
 */
package com.miravio.nazriyab.api.callback;

import android.content.Context;

public interface ConnectionCallback extends CallbackType {

    void submitFood(Context context, String identity, String food, String type,
            String day, String city, String address, String latitude, String longitude,
            String from, String mobile);

    interface ConnectionListener extends ResultCallback {
        void onSubmitted(String message);

        void onSubmitRejected(String message);
    }
}
