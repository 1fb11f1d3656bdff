/*
 * Decides whether a failed call should advance the stored base URL, going only by NetworkChecker's
 * view of the device's connection.
 */
package com.miravio.nazriyab.util;

import android.content.Context;

public class BaseUrlChangeChecker {

    private Context context;

    public BaseUrlChangeChecker(Context context) {
        this.context = context;
    }

    /**
     * A failed call points at the host only while the device itself is online. Offline, the base
     * URL stays, so a good host is not left behind.
     */
    public boolean shouldChangeBaseUrl() {
        return new NetworkChecker(context).isNetworkConnected();
    }
}
