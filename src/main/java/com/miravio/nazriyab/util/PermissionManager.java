/*
 * Runs a runtime permission request for an Activity and reports the outcome to listeners through
 * one shared instance. A caller configures getInstance() with requestPermission, optionally
 * setRequestCode and setFinishListener, then calls request. startRequest asks the system only for
 * permissions not already held, and the host must forward its own result callback to the static
 * onRequestPermissionsResult. handleResult sorts each answer into lists, then notifyCallbacks
 * reports and drops the instance. Below Android M every requested permission counts as granted
 * with no prompt.
 */
package com.miravio.nazriyab.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PermissionManager {
    private static PermissionManager instance;
    /**
     * resetLists rebuilds every list except requestedPermissions. Each denial is added to both
     * deniedPermissions and rejectedPermissions, and a permanent one also to
     * permanentlyDeniedPermissions, so that list is never larger than deniedPermissions.
     */
    private ArrayList<Permission> requestedPermissions, grantedPermissions, deniedPermissions, permanentlyDeniedPermissions, rejectedPermissions;
    private ResultListener resultListener;
    private FinishListener finishListener;
    private GrantedListener grantedListener;
    private RationaleHandler rationaleHandler;
    /**
     * The retry branch in handleResult runs only while this is true; it is cleared before retrying
     * so a second rejection goes to the callbacks.
     */
    private boolean awaitingResult = false;
    /**
     * handleResult ignores results whose code differs from this value.
     */
    private int requestCode = 1000;

    /**
     * Targets the system details screen for the given package through a package: URI; the caller
     * must start the Intent.
     */
    public static Intent createAppSettingsIntent(String packageName) {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        intent.setData(Uri.parse("package:" + packageName));

        return intent;
    }

    /**
     * Returns the request in progress, or a fresh instance once notifyCallbacks has cleared the
     * previous one.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        handleResult(activity, null, requestCode, permissions, grantResults);
    }

    /**
     * resetLists must run first because getNotGrantedPermissions adds already held permissions to
     * grantedPermissions. If anything is missing, the system dialog is shown and handleResult
     * later notifies; otherwise callbacks fire at once. With neither host and permissions missing,
     * nothing is requested and no callback fires.
     */
    private void startRequest(Activity activity, Fragment fragment) {

        resetLists();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = getNotGrantedPermissions(activity, fragment);

            if (permissions.length != 0) {

                if (activity != null) {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                } else if (fragment != null)
                    fragment.requestPermissions(permissions, requestCode);
                return;
            }
        } else {
            grantedPermissions.addAll(requestedPermissions);
        }

        notifyCallbacks();
    }

    /**
     * grantResults is read at the same index as permissions, so both arrays must be the same
     * length. Empty arrays leave every list empty and go straight to notifyCallbacks.
     */
    private static void handleResult(Activity activity, Fragment fragment, int requestCode, String[]
            permissions, int[] grantResults) {

        if (instance == null) return;

        if (requestCode == instance.requestCode) {

            for (int i = 0; i < permissions.length; i++) {

                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    instance.grantedPermissions.add(Permission.fromManifestPermission(permissions[i]));
                } else {
                    // A denial with no rationale to show counts as permanent
                    boolean permanentlyDenied = false;
                    if (activity != null) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                            permanentlyDenied = true;
                        }
                    } else if (fragment != null) {
                        if (!fragment.shouldShowRequestPermissionRationale(permissions[i]))
                            permanentlyDenied = true;
                    } else {
                        // With no host to ask, a denial cannot be checked for a rationale and
                        // counts as permanent.
                        permanentlyDenied = true;
                    }

                    if (permanentlyDenied)
                        instance.permanentlyDeniedPermissions.add(Permission.fromManifestPermission(permissions[i]));
                    instance.deniedPermissions.add(Permission.fromManifestPermission(permissions[i]));
                    instance.rejectedPermissions.add(Permission.fromManifestPermission(permissions[i]));
                }
            }

            // Example: one permission denied with a rationale still showable gives denied 1 and
            // permanently denied 0. The sizes differ, so a set rationaleHandler gets the
            // continuation. If every denial is permanent, or no handler is set, startRequest asks
            // again for whatever is still missing.
            if (instance.rejectedPermissions.size() != 0 && instance.awaitingResult) {

                instance.awaitingResult = false;

                if (instance.rationaleHandler != null &&
                        instance.permanentlyDeniedPermissions.size() != instance.deniedPermissions.size()) {
                    instance.rationaleHandler.handle(new ActivityFragmentPair(activity, fragment));
                } else {
                    instance.startRequest(activity, fragment);
                }

            } else {
                instance.notifyCallbacks();
            }
        }
    }

    /**
     * Always true below Android M; otherwise the manifest string from toString is checked against
     * the system grant state.
     */
    public static boolean isPermissionGranted(Context context, Permission permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED;
    }

    private void resetLists() {
        grantedPermissions = new ArrayList<>();
        deniedPermissions = new ArrayList<>();
        permanentlyDeniedPermissions = new ArrayList<>();
        rejectedPermissions = new ArrayList<>();
    }

    /**
     * Returns the manifest strings of requested permissions not yet held. A Fragment is checked
     * through its Activity.
     */
    private String[] getNotGrantedPermissions(Activity activity, Fragment fragment) {

        ArrayList<String> permissions = new ArrayList<>();

        for (Permission permission : requestedPermissions) {

            boolean isGranted = false;

            if (activity != null)
                isGranted = isPermissionGranted(activity, permission);
            else if (fragment != null)
                isGranted = isPermissionGranted(fragment.getActivity(), permission);

            if (!isGranted) {
                permissions.add(permission.toString());
            } else {
                grantedPermissions.add(permission);
            }
        }

        return permissions.toArray(new String[permissions.size()]);
    }

    private void notifyCallbacks() {
        // wasSuccessful is false only when something was rejected and the rejected count differs
        // from the granted count. Example: one permission denied gives rejected 1 and granted 0,
        // so false; granted gives rejected 0, so true.
        boolean wasSuccessful = true;
        if (rejectedPermissions.size() != 0 && rejectedPermissions.size() != grantedPermissions.size()) {
            wasSuccessful = false;
        }


        // Drops the singleton first, so later results are ignored and the next getInstance starts
        // clean, also from a listener below.
        instance = null;

        // Listeners run in the order granted, result, finish, and receive this instance's own
        // lists.
        if (grantedListener != null) {
            grantedListener.onGranted(wasSuccessful);
        }
        if (resultListener != null) {
            resultListener.onPermissionsResult(grantedPermissions, deniedPermissions, permanentlyDeniedPermissions,
                    requestedPermissions);
        }
        if (finishListener != null) {
            finishListener.onComplete(wasSuccessful, !permanentlyDeniedPermissions.isEmpty());
        }
    }

    /**
     * Must be set before request, because the same value is passed to the system and then compared
     * in handleResult.
     */
    public PermissionManager setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Replaces the whole request with this single permission, so calling it twice keeps only the
     * last one. It must be called before request, because requestedPermissions starts null.
     */
    public PermissionManager requestPermission(Permission permission) {
        requestedPermissions = new ArrayList<>();
        requestedPermissions.add(permission);
        return this;
    }

    /**
     * Clears the result and granted listeners, so only this listener is notified.
     */
    public PermissionManager setFinishListener(FinishListener listener) {
        resultListener = null;
        grantedListener = null;
        finishListener = listener;
        return this;
    }

    public void request(Activity activity) {
        startRequest(activity, null);
    }

    /**
     * hasPermanentlyDenied is true when at least one permission was denied with no rationale left
     * to show.
     */
    public interface FinishListener {
        void onComplete(boolean permissionsGranted, boolean hasPermanentlyDenied);
    }

    public interface GrantedListener {
        void onGranted(boolean wasSuccessful);
    }

    public interface ResultListener {
        void onPermissionsResult(ArrayList<Permission> granted,
                                 ArrayList<Permission> denied,
                                 ArrayList<Permission> permanentlyDenied,
                                 ArrayList<Permission> requested);
    }

    /**
     * Called when at least one denial can still be explained, with a continuation wrapping the
     * Activity or Fragment that received the result.
     */
    public interface RationaleHandler {
        void handle(Continuation continuation);

        interface Continuation {}
    }

    @SuppressLint("InlinedApi")
    public enum Permission {
        BODY_SENSORS(Manifest.permission.BODY_SENSORS),
        READ_CALENDAR(Manifest.permission.READ_CALENDAR),
        WRITE_CALENDAR(Manifest.permission.WRITE_CALENDAR),
        READ_CONTACTS(Manifest.permission.READ_CONTACTS),
        WRITE_CONTACTS(Manifest.permission.WRITE_CONTACTS),
        GET_ACCOUNTS(Manifest.permission.GET_ACCOUNTS),
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
        ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
        RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
        READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
        CALL_PHONE(Manifest.permission.CALL_PHONE),
        READ_CALL_LOG(Manifest.permission.READ_CALL_LOG),
        WRITE_CALL_LOG(Manifest.permission.WRITE_CALL_LOG),
        ADD_VOICEMAIL(Manifest.permission.ADD_VOICEMAIL),
        USE_SIP(Manifest.permission.USE_SIP),
        PROCESS_OUTGOING_CALLS(Manifest.permission.PROCESS_OUTGOING_CALLS),
        CAMERA(Manifest.permission.CAMERA),
        SEND_SMS(Manifest.permission.SEND_SMS),
        RECEIVE_SMS(Manifest.permission.RECEIVE_SMS),
        READ_SMS(Manifest.permission.READ_SMS),
        RECEIVE_WAP_PUSH(Manifest.permission.RECEIVE_WAP_PUSH),
        RECEIVE_MMS(Manifest.permission.RECEIVE_MMS),
        GROUP_CALENDAR("android.permission-group.CALENDAR"),
        GROUP_CAMERA("android.permission-group.CAMERA"),
        GROUP_CONTACTS("android.permission-group.CONTACTS"),
        GROUP_LOCATION("android.permission-group.LOCATION"),
        GROUP_MICROPHONE("android.permission-group.MICROPHONE"),
        GROUP_PHONE("android.permission-group.PHONE"),
        GROUP_SENSORS("android.permission-group.SENSORS"),
        GROUP_SMS("android.permission-group.SMS"),
        GROUP_STORAGE("android.permission-group.STORAGE"),
        NULL("");
        private final String permission;

        Permission(String permission) {
            this.permission = permission;
        }

        /**
         * Matches against each constant's string, ignoring case, and returns NULL when none
         * matches; a null argument throws NullPointerException.
         */
        public static Permission fromManifestPermission(String permission) {
            for (Permission p : values()) {
                if (permission.equalsIgnoreCase(p.permission)) return p;
            }
            return NULL;
        }

        /**
         * Returns the raw string that getNotGrantedPermissions and isPermissionGranted pass
         * straight to the Android APIs.
         */
        @Override
        public String toString() {
            return permission;
        }
    }
}
