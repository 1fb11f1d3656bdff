package com.miravio.nazriyab.api.callback;

public interface FetchCallback extends CallbackType {

    interface FetchListener extends ResultCallback {
        /**
         * onFetchFailed carries a message; the inherited onError does not.
         */
        void onFetched(String type, int rate, int comment);

        void onFetchFailed(String message);
    }
}
