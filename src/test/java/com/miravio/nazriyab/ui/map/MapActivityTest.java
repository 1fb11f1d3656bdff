/*
 * Tests MapActivity end to end against a mock server whose dispatcher answers by path suffix.
 * Every test starts with a known ANDROID_ID and a saved Tehran city, and launch waits for the map
 * and the first request. The items answer then becomes list rows, map markers and saved items, and
 * starts BannerActivity. The tests follow the user paths from that point: a row or marker tap
 * opens a dialog whose tap rates the item, search narrows the rows, and an empty answer shows an
 * overlay. The menu opens submit and archive, and an archive result opens the picked item on the
 * map.
 */
package com.miravio.nazriyab.ui.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.Marker;
import com.miravio.nazriyab.R;
import com.miravio.nazriyab.TestSupport;
import com.miravio.nazriyab.domain.City;
import com.miravio.nazriyab.domain.Nazri;
import com.miravio.nazriyab.storage.AppPreferences;
import com.miravio.nazriyab.ui.archive.ArchiveActivity;
import com.miravio.nazriyab.ui.banner.BannerActivity;
import com.miravio.nazriyab.ui.submit.SubmitActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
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
public class MapActivityTest {

    /**
     * Two live items are returned; item 1 has ratep 0, so a successful rate that returns ratep 1
     * is visible as like == 1, and item 2 sits at 35.6, 51.3.
     */
    static final String ITEMS = "{\"items\":{\"status\":0,\"data\":["
            + "{\"id\":\"1\",\"type\":\"Hot meal\",\"food\":\"Rice\",\"day\":\"Muharram\",\"address\":\"Street 1\","
            + "\"state\":\"Tehran\",\"city\":\"Tehran\",\"latitude\":\"35.7\",\"longitude\":\"51.4\","
            + "\"ratep\":0,\"ratem\":0,\"date\":\"2026-12-16\",\"status\":\"1\"},"
            + "{\"id\":\"2\",\"type\":\"Sweets\",\"food\":\"Halva\",\"day\":\"Ashura\",\"address\":\"Street 2\","
            + "\"state\":\"Tehran\",\"city\":\"Tehran\",\"latitude\":\"35.6\",\"longitude\":\"51.3\","
            + "\"ratep\":3,\"ratem\":1,\"date\":\"2026-12-16\",\"status\":\"1\"}]}}";

    MockWebServer server;
    /**
     * The dispatcher reads this field on every request, so a test can swap the items answer before
     * launch, as the empty-answer test does.
     */
    String items = ITEMS;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths are matched by suffix; the rate answer returns the message the toast shows
                // and new counts, and any other path, such as the location report, gets an empty
                // 200.
                if (request.getPath().endsWith("/items"))
                    return new MockResponse().setBody(items);
                if (request.getPath().endsWith("/rate"))
                    return new MockResponse().setBody("{\"rate\":{\"status\":0,\"msg\":\"Thanks\",\"ratep\":1,\"ratem\":0}}");
                return new MockResponse();
            }
        });
        // The fake ANDROID_ID is what the items and location requests must send as identity.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        // A saved city is present so the activity can build its items request; its name is sent as
        // the city field.
        new AppPreferences(context).saveSelectedCity(new City("Tehran", "Tehran", 35.7, 51.4, 11, ""));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Setup alone is not enough because the map arrives asynchronously; the wait also makes sure
     * the items request has gone out.
     */
    MapActivity launch() throws Exception {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        TestSupport.await(() -> activity.map != null && server.getRequestCount() > 0);
        return activity;
    }

    /**
     * Takes as many requests as the server has counted and keeps those whose path is /api/ plus
     * the given name. takeRequest consumes them, so each test calls this once, after all the
     * expected requests have arrived.
     */
    List<RecordedRequest> requests(String path) throws Exception {
        List<RecordedRequest> found = new ArrayList<>();
        for (int i = server.getRequestCount(); i > 0; i--) {
            RecordedRequest request = server.takeRequest();
            if (request.getPath().equals("/api/" + path))
                found.add(request);
        }
        return found;
    }

    @Test
    public void itemsBecomeRowsMarkersAndSavedItems() throws Exception {
        MapActivity activity = launch();
        ListView list = activity.findViewById(R.id.nazriListView);
        TestSupport.await(() -> list.getAdapter().getCount() == 2);

        // The first items request must carry identity, city, paging (limit 100 from 0) and version
        // 1.
        Map<String, String> fields = TestSupport.fields(requests("items").get(0));
        assertEquals("android-id", fields.get("identity"));
        assertEquals("Tehran", fields.get("city"));
        assertEquals("100", fields.get("limit"));
        assertEquals("0", fields.get("from"));
        assertEquals("1", fields.get("version"));
        // One marker per item, in list order, each tagged with its Nazri, so a marker tap can map
        // back to an item.
        List<Marker> markers = activity.map.getMarkers();
        assertEquals(2, markers.size());
        assertEquals("1", ((Nazri) markers.get(0).getTag()).getId());
        assertEquals(35.6, markers.get(1).getPosition().latitude, 0.0001);
        assertEquals(2, new AppPreferences(context).getItems().length());
        // Loading the items also starts BannerActivity; menu tests consume this start first.
        Intent banner = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), banner.getComponent().getClassName());
    }

    @Test
    public void rowOpensItsDialogWhereATapRatesIt() throws Exception {
        MapActivity activity = launch();
        ListView list = activity.findViewById(R.id.nazriListView);
        TestSupport.await(() -> list.getAdapter().getCount() == 2);

        // A row click opens the item's dialog; the tap layout inside it sends a rate request of
        // type p for that item.
        list.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Rice", ((TextView) dialog.findViewById(R.id.search_result_food_text_view)).getText().toString());
        dialog.findViewById(R.id.search_result_tap_layout).performClick();
        // The like count only changes once the rate answer is processed, hence the wait before
        // checking the toast and the fields.
        TestSupport.await(() -> activity.nazris.get(0).getLike() == 1);

        assertEquals("Thanks", ShadowToast.getTextOfLatestToast());
        Map<String, String> fields = TestSupport.fields(requests("rate").get(0));
        assertEquals("1", fields.get("item"));
        assertEquals("p", fields.get("type"));
    }

    @Test
    public void tapOnAMarkerOpensItsDialog() throws Exception {
        MapActivity activity = launch();
        ListView list = activity.findViewById(R.id.nazriListView);
        TestSupport.await(() -> list.getAdapter().getCount() == 2);

        // The camera is moved to the second item, so clicking the map fragment's view is expected
        // to open that item's dialog, Halva.
        activity.moveCameraTo(activity.nazris.get(1));
        activity.getSupportFragmentManager().findFragmentById(R.id.mapView).getView().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Halva", ((TextView) dialog.findViewById(R.id.search_result_food_text_view)).getText().toString());
    }

    @Test
    public void searchKeepsTheRowsWhoseFoodMatches() throws Exception {
        MapActivity activity = launch();
        ListView list = activity.findViewById(R.id.nazriListView);
        TestSupport.await(() -> list.getAdapter().getCount() == 2);

        ((EditText) activity.findViewById(R.id.searchInput)).setText("Hal");
        // The search matches against the food text, so "Hal" keeps only Halva.
        activity.findViewById(R.id.searchButton).performClick();
        TestSupport.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Halva", ((Nazri) list.getAdapter().getItem(0)).getFood());
    }

    @Test
    public void emptyAnswerShowsTheOverlayAndClearsSavedItems() throws Exception {
        // Items saved before launch must be wiped when the server answers with an empty list.
        new AppPreferences(context).saveItems(new JSONObject(ITEMS).getJSONObject("items").getJSONArray("data"));
        items = "{\"items\":{\"status\":0,\"data\":[]}}";
        MapActivity activity = launch();
        // The overlay is the close button's parent; pressing close must hide it.
        View overlay = (View) activity.findViewById(R.id.main_overlay_close_button).getParent();
        TestSupport.await(() -> overlay.getVisibility() == View.VISIBLE);

        assertEquals(0, new AppPreferences(context).getItems().length());
        activity.findViewById(R.id.main_overlay_close_button).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void menuStartsSubmitAndArchiveWhosePickedItemOpensOnTheMap() throws Exception {
        MapActivity activity = launch();
        ListView list = activity.findViewById(R.id.nazriListView);
        TestSupport.await(() -> list.getAdapter().getCount() == 2);
        // Consumes the BannerActivity start so that the next started activity is the one from the
        // submit menu action.
        shadowOf(activity).getNextStartedActivity();
        Toolbar toolbar = activity.findViewById(R.id.mapToolbar);

        toolbar.getMenu().performIdentifierAction(R.id.submit, 0);
        assertEquals(SubmitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        toolbar.getMenu().performIdentifierAction(R.id.archive, 0);
        Intent archive = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ArchiveActivity.class.getName(), archive.getComponent().getClassName());

        Nazri picked = activity.nazris.get(1);
        // Feeding back result code 40001 with arg_nazri, as ArchiveActivity returns, must open the
        // item's dialog and center the camera on its coordinates.
        shadowOf(activity).receiveResult(archive, 40001, new Intent().putExtra("arg_nazri", picked));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Halva", ((TextView) dialog.findViewById(R.id.search_result_food_text_view)).getText().toString());
        assertEquals(35.6, activity.map.getCameraPosition().target.latitude, 0.0001);
        assertEquals(51.3, activity.map.getCameraPosition().target.longitude, 0.0001);
    }

    @Test
    public void grantedLocationPermissionReportsTheLocation() throws Exception {
        // With fine location granted and a last known GPS fix, the activity sends a location
        // report alongside the items request, so the test waits for exactly 2 requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(35.75);
        location.setLongitude(51.45);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        MapActivity activity = launch();
        ListView list = activity.findViewById(R.id.nazriListView);
        TestSupport.await(() -> list.getAdapter().getCount() == 2 && server.getRequestCount() == 2);

        List<RecordedRequest> reports = requests("location");
        assertEquals(1, reports.size());
        Map<String, String> fields = TestSupport.fields(reports.get(0));
        assertEquals("android-id", fields.get("identity"));
        // The coordinates are sent as decimal text exactly as set, for example 35.75 and 51.45.
        assertEquals("35.75", fields.get("latitude"));
        assertEquals("51.45", fields.get("longitude"));
    }
}
