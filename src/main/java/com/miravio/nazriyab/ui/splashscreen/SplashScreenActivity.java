/*
 * Gates app start. On each resume it checks Play services and the network. Then it either
 * registers the device with a Firebase instance token and moves on, moves on offline when a city
 * is already saved, or shows a blocking dialog. Navigation is always posted on navigationHandler
 * with a delay, and onPause clears pending posts and dismisses the dialog, so each resume starts
 * the checks over. Listener classes in this package read the package-visible fields directly.
 */
package com.miravio.nazriyab.ui.splashscreen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.StackingBehavior;
import com.miravio.nazriyab.R;
import com.miravio.nazriyab.api.client.ServiceGenerator;
import com.miravio.nazriyab.network.presenter.RegisterPresenter;
import com.miravio.nazriyab.device.DeviceInfo;
import com.miravio.nazriyab.storage.AppPreferences;
import com.miravio.nazriyab.ui.BaseActivity;
import com.miravio.nazriyab.util.NetworkChecker;
import com.miravio.nazriyab.util.PlayServicesChecker;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SplashScreenActivity extends BaseActivity {
    private final String tag = SplashScreenActivity.class.getSimpleName();

    TextView messageText;
    Button retryButton;
    CircularProgressBar progressBar;
    /**
     * Created on the first registration and reused by later attempts.
     */
    RegisterPresenter registrar;
    AppPreferences settingsStore;
    /**
     * The most recently shown dialog, kept so onPause can dismiss it.
     */
    MaterialDialog dialog;
    /**
     * Loaded once in onCreate and applied to the text of both dialogs.
     */
    Typeface typeface;
    /**
     * Created with the activity on the main thread, so NavigateRunnable runs on that thread's
     * looper.
     */
    final Handler navigationHandler = new Handler();

    /**
     * The token may be a freshly fetched one or the earlier stored one. The numeric version values
     * are sent as strings.
     */
    private void registerDevice(String token) {
        if (registrar == null) {
            registrar = new RegisterPresenter(new RegistrationCallback(this));
        }

        DeviceInfo deviceInfo = new DeviceInfo(this);
        registrar.registerDevice(getActivity(),
                deviceInfo.getClientType(), deviceInfo.getDeviceModel(), deviceInfo.getAndroidId(),
                token, deviceInfo.getScreenSize(), String.valueOf(deviceInfo.getVersionCode()),
                String.valueOf(deviceInfo.getSdkVersion()), deviceInfo.getOperatorName());
    }

    /**
     * For example, showProgress true posts after 1000 ms (the offline path) and false posts after
     * 100 ms (after registration). Each call posts a new runnable, and onPause removes all of
     * them.
     */
    void scheduleNavigation(boolean showProgress) {
        long navigationTime = showProgress ? 1000 : 100;
        navigationHandler.postDelayed(new NavigateRunnable(this), navigationTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        settingsStore = new AppPreferences(this);
        messageText = findViewById(R.id.splashErrorTextView);
        retryButton = findViewById(R.id.splashRetryButton);
        progressBar = findViewById(R.id.splashProgressBar);
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.bnazaninbold_path));

        // The retry button runs the same checks as onResume.
        retryButton.setOnClickListener(new StartClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is disposed with the activity, also on a configuration change, so its
        // callback never reaches a destroyed screen; the new one registers again on resume.
        if (registrar != null) {
            registrar.cancel();
        }
    }


    /**
     * Package-visible so StartClickListener can run it again. Registration starts only inside the
     * token listener, so a token, new or stored, is always obtained first.
     */
    final void checkAndStart() {
        boolean isGooglePlayServiceAvailable = PlayServicesChecker.isPlayServicesAvailable(this);

        if (isGooglePlayServiceAvailable) {
            // Called only when Play services are available, before any network work begins.
            ServiceGenerator.secureAgainstSslExploits(this);
        }

        // Without Play services the network dialog is shown, and no network or token work happens.
        if (!isGooglePlayServiceAvailable) {
            showNetworkDialog();
        } else {
            NetworkChecker networkChecker = new NetworkChecker(this);
            if (networkChecker.isNetworkConnected()) {
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(task -> {
                            String anonymousToken;

                            // Falls back to the stored token when a new one cannot be fetched
                            if (!task.isSuccessful()) {
                                Log.w(tag, "getInstanceId failed", task.getException());
                                // Uses the token saved by an earlier successful fetch.
                                anonymousToken = settingsStore.getFcmToken();
                            } else {
                                InstanceIdResult result = task.getResult();
                                anonymousToken = result.getToken();
                                Log.d(tag, "Firebase token received");
                                // Saved so that a later failed fetch can fall back to it.
                                settingsStore.saveFcmToken(anonymousToken);
                            }

                            registerDevice(anonymousToken);
                        });

            } else {
                // Offline: continue only if a city was already chosen
                if (settingsStore.getSelectedCity() != null) {
                    // true gives the longer 1000 ms delay.
                    scheduleNavigation(true);
                } else {
                    // With no network and no saved city there is nowhere to go, so the user is
                    // offered network settings.
                    showWifiDialog();
                }
            }
        }
    }

    /**
     * Shown when Play services are missing. The positive button goes to
     * NetworkDialogConfirmListener and the negative button finishes the screen.
     */
    private void showNetworkDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.network_error_title);
        builder.titleGravity(GravityEnum.START);
        builder.titleColorRes(R.color.colorPrimary);
        builder.content(R.string.network_error_content);
        builder.contentGravity(GravityEnum.START);
        builder.contentColorRes(R.color.white);
        builder.positiveText(R.string.sure);
        builder.negativeText(R.string.exit);
        builder.stackingBehavior(StackingBehavior.ALWAYS);
        builder.btnStackedGravity(GravityEnum.CENTER);
        builder.positiveColorRes(R.color.colorPrimary);
        builder.negativeColorRes(R.color.white);
        builder.typeface(typeface, typeface);
        // Back and outside taps cannot dismiss it, so the user must pick a button.
        builder.cancelable(false);
        builder.onPositive(new NetworkDialogConfirmListener(this));
        builder.onNegative(new ExitDialogListener(this));
        // A later dialog replaces this reference.
        dialog = builder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pending navigation is dropped; onResume checks again and schedules it anew.
        navigationHandler.removeCallbacksAndMessages(null);
        // Any exception from dismissing is only printed, so the pause still completes.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checks repeat on every resume, including the return from a settings screen opened by
        // a dialog button.
        checkAndStart();
    }

    /**
     * Shown offline when no city is saved. Its three buttons open roaming settings, open the Wi-Fi
     * picker, or finish the screen.
     */
    public void showWifiDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.no_connection_title);
        builder.titleColorRes(R.color.colorPrimary);
        builder.titleGravity(GravityEnum.CENTER);
        // true wraps the custom layout in a scroll view.
        builder.customView(R.layout.layout_long_message_dialog, true);
        builder.positiveText(R.string.mobile_network);
        builder.negativeText(R.string.wifi_network);
        builder.neutralText(R.string.close);
        builder.buttonsGravity(GravityEnum.CENTER);
        builder.positiveColorRes(R.color.colorPrimary);
        builder.negativeColorRes(R.color.colorPrimary);
        builder.neutralColorRes(R.color.white);
        builder.stackingBehavior(StackingBehavior.ALWAYS);
        builder.btnStackedGravity(GravityEnum.CENTER);
        builder.typeface(typeface, typeface);
        builder.onPositive(new RoamingSettingsDialogListener(this));
        builder.onNegative(new WifiSettingsDialogListener(this));
        builder.onNeutral(new CloseDialogListener(this));
        builder.cancelable(false);
        dialog = builder.show();
    }
}
