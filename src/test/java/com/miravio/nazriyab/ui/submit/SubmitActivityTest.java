/*
 * Robolectric tests for SubmitActivity that check which toast each missing input gives and what a
 * valid submit sends to a MockWebServer started through TestSupport. Helpers launch the activity,
 * grant a last known GPS fix, fill the text fields and spinners, and click the map fragment's view
 * to pick a point. A submit either stops at a validation toast and sends nothing, or sends a
 * request to /api/submit. The queued JSON reply then decides between a dialog that closes the
 * screen and a toast. Replies must be enqueued before the click that consumes them.
 */
package com.miravio.nazriyab.ui.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Base64;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miravio.nazriyab.R;
import com.miravio.nazriyab.TestSupport;
import com.miravio.nazriyab.domain.City;
import com.miravio.nazriyab.storage.AppPreferences;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitActivityTest {

    /**
     * Started anew for each test and shut down in tearDown, so request counts start at zero.
     */
    MockWebServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // The valid-form test expects this city's name and its 35.6 and 51.3 back as the city,
        // latitude and longitude fields.
        new AppPreferences(app).saveSelectedCity(new City("Tehran", "Tehran", 35.6, 51.3, 10, "img"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    SubmitActivity launch() {
        SubmitActivity activity = Robolectric.buildActivity(SubmitActivity.class).setup().get();
        // Idling the main looper runs the work posted during setup before a test touches the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    void knowLocation() {
        // Fine location is granted and a GPS fix at 35.7, 51.4 becomes the last known one; the
        // valid-form test expects it as "35.7,51.4" in the from field.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(35.7);
        location.setLongitude(51.4);
        location.setTime(1);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    void fill(SubmitActivity activity) {
        activity.titleInput.setText("Soup");
        // Index 1 picks the second entry of each spinner; the valid-form test expects
        // cityItems.get(1) under type and typeItems.get(1) under day.
        activity.citySpinner.setSelection(1);
        activity.typeSpinner.setSelection(1);
        activity.descriptionInput.setText("Corner");
    }

    void assertToastOnSubmit(SubmitActivity activity, int message) {
        activity.submitButton.performClick();
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A click on the map fragment's view picks the location; without it the selected-location
     * check fails.
     */
    void tapMap(SubmitActivity activity) {
        activity.getSupportFragmentManager().findFragmentById(R.id.mapView).getView().performClick();
    }

    @Test
    public void eachValidationRuleToastsItsMessage() {
        SubmitActivity activity = launch();
        assertToastOnSubmit(activity, R.string.fields_validation);
        fill(activity);
        assertToastOnSubmit(activity, R.string.current_location_validation);
        // knowLocation runs after launch here, yet the next submit passes the location check, so
        // the location is read when submit is pressed.
        knowLocation();
        assertToastOnSubmit(activity, R.string.selected_location_validation);
        tapMap(activity);
        activity.extraCheckBox.setChecked(true);
        activity.extraInput.setText("12345");
        assertToastOnSubmit(activity, R.string.phone_number_not_valid_validation);
        // None of the failed validations sent anything to the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void validFormSendsBase64FieldsAndSavedMessageClosesScreen() throws Exception {
        // Status 0 is the reply whose msg shows in a dialog; status 3 in the next test gives a
        // toast instead.
        server.enqueue(new MockResponse().setBody("{\"submit\":{\"status\":0,\"msg\":\"Saved\"}}"));
        SubmitActivity activity = launch();
        knowLocation();
        fill(activity);
        tapMap(activity);
        activity.submitButton.performClick();

        // takeRequest blocks until the activity's request reaches the server.
        RecordedRequest request = server.takeRequest();
        Map<String, String> fields = TestSupport.fields(request);
        assertEquals("/api/submit", request.getPath());
        // Text fields go as Base64 without line breaks, while latitude, longitude and from are
        // plain text.
        assertEquals(base64("Soup"), fields.get("food"));
        assertEquals(base64(activity.cityItems.get(1)), fields.get("type"));
        assertEquals(base64(activity.typeItems.get(1)), fields.get("day"));
        assertEquals(base64("Tehran"), fields.get("city"));
        assertEquals(base64("Corner"), fields.get("address"));
        assertEquals("35.6", fields.get("latitude"));
        assertEquals("51.3", fields.get("longitude"));
        assertEquals("35.7,51.4", fields.get("from"));
        // The reply is handled asynchronously, so the dialog is awaited instead of read at once.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Saved", dialog.getContentView().getText().toString());
        // The positive button is what finishes the activity.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherStatusAndErrorBodyToastTheirMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"submit\":{\"status\":3,\"msg\":\"Refused\"}}"));
        // Replies are served in queue order: the first submit gets status 3 with msg "Refused",
        // the second an HTTP 400 whose error body carries "Bad".
        server.enqueue(new MockResponse().setResponseCode(400)
                .setBody("{\"error\":{\"msg\":\"Bad\",\"status\":400}}"));
        knowLocation();
        SubmitActivity activity = launch();
        fill(activity);
        tapMap(activity);
        // Each click consumes the next queued reply, and the loop waits for that reply's message
        // to be the latest toast; neither reply closes the screen.
        for (String message : new String[] {"Refused", "Bad"}) {
            activity.submitButton.performClick();
            TestSupport.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(activity.isFinishing());
    }

    static String base64(String text) {
        // getBytes uses the default charset, which gives the same bytes as UTF-8 for these ASCII
        // strings; NO_WRAP leaves out the trailing newline.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }
}
