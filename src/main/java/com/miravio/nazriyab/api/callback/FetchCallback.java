/*
 * Contract for fetching a rate for an item; success delivers a message with two integer values,
 * and failure delivers only a message.
 */
package com.miravio.nazriyab.api.callback;

import android.content.Context;

public interface FetchCallback extends CallbackType {

    void fetchRate(Context context, String identity, String item, String type, String latitude, String longitude);

    interface FetchListener extends ResultCallback {
        void onFetched(String message, int like, int dislike);

        void onFetchFailed(String message);
    }
}
