/*
 * Runs when PermissionManager finishes the location request started in MapActivity.onCreate. A
 * denial, whether permanent or not, does nothing, so no location is sent.
 */
package com.miravio.nazriyab.ui.map;

import com.miravio.nazriyab.util.PermissionManager;

/**
 * Reports the user's location once the location permission is granted.
 */
class LocationPermissionListener implements PermissionManager.FinishListener {

    final MapActivity activity;

    LocationPermissionListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean permissionsGranted, boolean hasPermanentlyDenied) {
        if (permissionsGranted)
            activity.reportLocation();
    }
}
