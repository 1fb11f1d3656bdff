/*
 * Tests the startup decisions of SplashScreenActivity. Play services is installed and ANDROID_ID
 * is fixed before each test, and goOffline removes the active network. Online, the activity
 * registers the device with its id and stored push token, keeps the returned device id and goes to
 * city selection; a refused or failed register shows an error with retry. Offline, a saved city
 * goes straight to the map without any request; without one, a dialog offers Wi-Fi or mobile
 * settings or quits. Without Play services a dialog appears first, and confirming it runs the
 * whole check again.
 */
package com.miravio.nazriyab.ui.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miravio.nazriyab.R;
import com.miravio.nazriyab.TestSupport;
import com.miravio.nazriyab.domain.City;
import com.miravio.nazriyab.storage.AppPreferences;
import com.miravio.nazriyab.storage.PrefsHelper;
import com.miravio.nazriyab.ui.map.MapActivity;
import com.miravio.nazriyab.ui.selectcity.SelectCityActivity;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Play services must be present by default, or every test would stop at the
        // missing-services dialog.
        installPlayServices();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "android-id");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void registersDeviceThenOpensCitySelection() throws Exception {
        // Status 0 with device "42" counts as a successful register.
        server.enqueue(new MockResponse().setBody("{\"register\":{\"status\":0,\"device\":\"42\",\"msg\":\"ok\"}}"));
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        RecordedRequest request = server.takeRequest();
        Map<String, String> fields = TestSupport.fields(request);
        assertEquals("/api/register", request.getPath());
        assertEquals("android-id", fields.get("identity"));
        // The code field must equal whatever token AppPreferences holds at that moment, which is
        // "none" when no token was ever stored.
        assertEquals(new AppPreferences(activity).getFcmToken(), fields.get("code"));
        TestSupport.await(activity::isFinishing);
        // The returned device id is stored under server_device_id, the same key the messaging
        // service test reads.
        assertEquals("42", PrefsHelper.readString("server_device_id", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // No city is saved in this test, so the next screen is city selection rather than the map.
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedOrFailedRegistrationShowsErrorAndRetry() throws Exception {
        // A non-zero status is treated as a refusal: error and retry are shown and nothing is
        // started.
        server.enqueue(new MockResponse().setBody("{\"register\":{\"status\":1,\"device\":\"\",\"msg\":\"no\"}}"));
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        View error = activity.findViewById(R.id.splashErrorTextView);
        View retry = activity.findViewById(R.id.splashRetryButton);
        TestSupport.await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());

        // The retry hits a 500, which must leave the same error state and keep the activity open.
        server.enqueue(new MockResponse().setResponseCode(500));
        retry.performClick();
        TestSupport.await(() -> server.getRequestCount() == 2 && retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineWithSavedCityOpensMap() throws Exception {
        goOffline();
        new AppPreferences(RuntimeEnvironment.getApplication())
                .saveSelectedCity(new City("Tehran", "Tehran", 35.7, 51.4, 11, "img"));
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        TestSupport.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        // With a saved city and no network, the map opens and nothing is sent to the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void offlineWithoutCityOffersConnectionSettings() throws Exception {
        goOffline();
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();

        // The negative button is labelled wifi_network and opens Wi-Fi network picking; the
        // positive one is labelled mobile_network and opens data roaming settings.
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK",
                press(dialog, DialogAction.NEGATIVE, R.string.wifi_network).getAction());
        assertEquals("android.settings.DATA_ROAMING_SETTINGS",
                press(dialog, DialogAction.POSITIVE, R.string.mobile_network).getAction());
        // The neutral button closes the splash screen.
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPlayServicesDialogConfirmRerunsCheck() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Removing the Play services package makes the first check fail, which is shown with the
        // network_error_title dialog.
        shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.network_error_title), dialog.getTitleView().getText().toString());

        // Play services is reinstalled and a register answer is queued before confirming, so the
        // rerun check passes and the register request goes out.
        installPlayServices();
        server.enqueue(new MockResponse().setBody("{\"register\":{\"status\":0,\"device\":\"42\",\"msg\":\"ok\"}}"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.await(activity::isFinishing);
        assertEquals("/api/register", server.takeRequest().getPath());
    }

    private static void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Checks the button's label first, presses it, then returns the intent that press started,
     * read from the application shadow.
     */
    private static Intent press(MaterialDialog dialog, DialogAction action, int label) {
        View button = dialog.getActionButton(action);
        assertEquals(button.getContext().getString(label), ((TextView) button).getText().toString());
        button.performClick();
        // Each call consumes one started intent, so the two presses in a row each see their own
        // intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
