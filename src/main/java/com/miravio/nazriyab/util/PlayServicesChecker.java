/*
 * Reports whether Google Play services is usable on the device: true only when
 * GoogleApiAvailability returns SUCCESS, false for any other result code.
 */
package com.miravio.nazriyab.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesChecker {

    public static boolean isPlayServicesAvailable(Context context) {
        boolean result = true;
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            result = false;
        }
        return result;
    }

}
