package com.miravio.nazriyab.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.c_2;

public class PlayServicesChecker {

    /**
     * True only when the result code equals ConnectionResult.SUCCESS; any other code gives false.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        boolean result = true;
        c_2 googleApiAvailability = c_2.a();
        int resultCode = googleApiAvailability.c(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            result = false;
        }
        return result;
    }

}
