/*
 * Robolectric tests for PermissionManager's shared instance, which is set up by a chain of request
 * code, permission and finish listener and started with request. The tests play the system's
 * answer through the static onRequestPermissionsResult with the same code 7. Each listener call's
 * granted and permanent flags are recorded as one string.
 */
package com.miravio.nazriyab.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    static final String[] FINE = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * One "granted,permanent" entry per listener call, in call order.
     */
    final List<String> results = new ArrayList<>();

    void request(Activity activity) {
        PermissionManager.getInstance()
                .setRequestCode(7)
                .requestPermission(PermissionManager.Permission.ACCESS_FINE_LOCATION)
                .setFinishListener((granted, permanent) -> results.add(granted + "," + permanent))
                .request(activity);
    }

    @Test
    public void askedPermissionReportsGrantOrPermanentDenial() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        request(activity);
        // Asking only shows the permission request; the listener waits for the result.
        assertEquals(FINE[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(List.of(), results);
        PermissionManager.onRequestPermissionsResult(activity, 7, FINE,
                new int[] {PackageManager.PERMISSION_GRANTED});
        request(activity);
        // The grant gave "true,false", and this denial gives "false,true", a denial marked
        // permanent.
        PermissionManager.onRequestPermissionsResult(activity, 7, FINE,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("true,false", "false,true"), results);
    }

    @Test
    public void requestStartedFromAFinishListenerGetsItsResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This first listener is called with the denial and starts a new request instead of
        // recording. So the single entry comes from the second result, and the test passes only if
        // a request made inside a listener is kept after that listener returns.
        PermissionManager.getInstance()
                .setRequestCode(7)
                .requestPermission(PermissionManager.Permission.ACCESS_FINE_LOCATION)
                .setFinishListener((granted, permanent) -> request(activity))
                .request(activity);
        PermissionManager.onRequestPermissionsResult(activity, 7, FINE,
                new int[] {PackageManager.PERMISSION_DENIED});
        PermissionManager.onRequestPermissionsResult(activity, 7, FINE,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("true,false"), results);
    }

    @Test
    public void grantedPermissionCompletesWithoutAsking() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With the permission already granted, the listener runs at once with "true,false" and no
        // request is shown.
        shadowOf(activity.getApplication()).grantPermissions(FINE);
        request(activity);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("true,false"), results);
    }
}
