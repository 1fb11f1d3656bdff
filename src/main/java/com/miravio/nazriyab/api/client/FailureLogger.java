package com.miravio.nazriyab.api.client;

import android.util.Log;

import e.i;
import e.z;

import java.io.IOException;

// Logs every failed call
final class FailureLogger extends z {
    @Override
    public void a(i call, IOException e) {
        // The super call runs first. Every failure then logs the same fixed text, with no details
        // of the call.
        super.a(call, e);
        Log.d("Call Failed", "CALL FAILED");
    }
}
