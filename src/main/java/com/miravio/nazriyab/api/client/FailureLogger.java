/*
 * OkHttp event listener that writes one fixed debug log line for each failed call, after the base
 * handling runs.
 */
package com.miravio.nazriyab.api.client;

import android.util.Log;

import okhttp3.Call;
import okhttp3.EventListener;

import java.io.IOException;

// Logs every failed call
final class FailureLogger extends EventListener {
    @Override
    public void callFailed(Call call, IOException e) {
        super.callFailed(call, e);
        Log.d("Call Failed", "CALL FAILED");
    }
}
