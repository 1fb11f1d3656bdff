/*
 * Builds the screen in onCreate and then waits for the map. onMapReady centres the camera on the
 * saved city and starts the item search, whose listener hands the results to showItems. Because
 * the search starts only after the map is ready, map is already set when showItems uses it. The
 * small listener classes of this package reach straight into the package-private fields (store,
 * adapter, overlay, searchInput), so those fields are shared state.
 */
package com.miravio.nazriyab.ui.map;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.miravio.nazriyab.R;
import com.miravio.nazriyab.config.BaseUrlProvider;
import com.miravio.nazriyab.device.DeviceInfo;
import com.miravio.nazriyab.dialog.NazriDialog;
import com.miravio.nazriyab.dialog.OverlayView;
import com.miravio.nazriyab.domain.City;
import com.miravio.nazriyab.domain.Nazri;
import com.miravio.nazriyab.network.presenter.ReportPresenter;
import com.miravio.nazriyab.network.presenter.SearchPresenter;
import com.miravio.nazriyab.network.presenter.SubmitPresenter;
import com.miravio.nazriyab.storage.AppPreferences;
import com.miravio.nazriyab.ui.BaseActivity;
import com.miravio.nazriyab.ui.archive.ArchiveActivity;
import com.miravio.nazriyab.ui.banner.BannerActivity;
import com.miravio.nazriyab.ui.submit.SubmitActivity;
import com.miravio.nazriyab.util.JsonMapper;
import com.miravio.nazriyab.util.MarkerIconProvider;
import com.miravio.nazriyab.util.PermissionManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The main screen: the saved city's items as markers and as a list. A marker or a row opens the
 * item's dialog, where it can be rated.
 */
public class MapActivity extends BaseActivity
        implements OnMapReadyCallback, RtlToolbar.OnMenuItemClickListener {

    /**
     * PermissionManager is given this code, and onRequestPermissionsResult forwards every result
     * to it so it can match the request.
     */
    static final int LOCATION_REQUEST_CODE = 1001;
    /**
     * Sent with the archive request; onActivityResult decides by the result code alone.
     */
    static final int ARCHIVE_REQUEST_CODE = 1002;
    // Items are asked for as one page from the start.
    static final String PAGE_SIZE = "100";
    static final String FIRST_PAGE = "0";

    /**
     * Holds the selected city and the saved items. showItems writes the items, and
     * ItemsLoadListener clears them on an empty answer.
     */
    AppPreferences store;
    /**
     * Read once in onCreate. Its position and zoom centre the map, and its name selects the items
     * to fetch.
     */
    City city;
    DeviceInfo deviceInfo;
    MarkerIconProvider markerIconProvider;

    RtlToolbar toolbar;
    EditText searchInput;
    Button searchButton;
    ListView listView;
    /**
     * Filled in place by showItems, so the adapter that holds this list sees new items after
     * notifyDataSetChanged.
     */
    List<Nazri> nazris;
    NazriListAdapter adapter;
    OverlayView overlay;
    /**
     * Null until onMapReady; showItems, moveCameraTo and the marker listener depend on it.
     */
    GoogleMap map;

    /**
     * Kept so that onDestroy can cancel them. rate and reportLocation make a new presenter on each
     * call, so only the latest of each is held.
     */
    SearchPresenter searchPresenter;
    SubmitPresenter ratePresenter;
    ReportPresenter reportPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        store = new AppPreferences(this);
        // onMapReady dereferences this city, so a city must already be selected when the screen
        // opens.
        city = store.getSelectedCity();
        deviceInfo = new DeviceInfo(this);
        markerIconProvider = new MarkerIconProvider(this);

        toolbar = findViewById(R.id.mapToolbar);
        toolbar.setOnMenuItemClickListener(this);

        // The adapter holds this same list until the search filter replaces its items.
        nazris = new ArrayList<>();
        adapter = new NazriListAdapter(this, nazris);
        listView = findViewById(R.id.nazriListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RowClickListener(this));

        searchInput = findViewById(R.id.searchInput);
        searchButton = findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new SearchButtonListener(this));

        overlay = new OverlayView(this, new OverlayCloseListener(this));

        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.mapView);
        // The map comes back later through onMapReady, where the item fetch begins.
        mapFragment.getMapAsync(this);

        // The request runs at once, and its result returns through onRequestPermissionsResult to
        // the listener.
        PermissionManager.getInstance()
                .setRequestCode(LOCATION_REQUEST_CODE)
                .requestPermission(PermissionManager.Permission.ACCESS_FINE_LOCATION)
                .setFinishListener(new LocationPermissionListener(this))
                .request(this);

        // The banner is shown once, not again after a configuration change.
        if (savedInstanceState == null)
            startActivity(new Intent(this, BannerActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a finishing activity cancels its calls; on a configuration change they are left to
        // complete.
        if (isFinishing()) {
            if (searchPresenter != null) searchPresenter.cancel();
            if (ratePresenter != null) ratePresenter.cancel();
            if (reportPresenter != null) reportPresenter.cancel();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(city.getLatitude(), city.getLongitude()), city.getZoom()));
        map.setOnMarkerClickListener(new MarkerTapListener(this));

        if (searchPresenter == null)
            searchPresenter = new SearchPresenter(this, new ItemsLoadListener(this));
        // Sends the device id, the city name, 100 items per page, page 0 and the app version code
        // as a string.
        searchPresenter.fetchItems(this, deviceInfo.getAndroidId(), city.getCity(), PAGE_SIZE,
                FIRST_PAGE, String.valueOf(deviceInfo.getVersionCode()));
    }

    /**
     * Saves the items for the archive, lists them and puts one marker on the map for each.
     */
    final void showItems(JSONArray items) {
        // Saved before parsing, so the archive gets the full array even if parsing stops partway.
        store.saveItems(items);
        nazris.clear();
        JsonMapper jsonMapper = new JsonMapper();
        try {
            for (int i = 0; i < items.length(); i++) {
                Nazri nazri = jsonMapper.parseNazri(items.getJSONObject(i));
                // Entries the mapper can't turn into a Nazri are skipped rather than listed.
                if (nazri != null)
                    nazris.add(nazri);
            }
        } catch (JSONException e) {
            // A JSONException ends the loop; items parsed before it stay in the list and on the
            // map.
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();

        // Removes the previous answer's markers before drawing the new ones.
        map.clear();
        String host = new BaseUrlProvider(this).getBaseUrl();
        for (Nazri nazri : nazris) {
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(nazri.getLatitude(), nazri.getLongitude()));
            BitmapDescriptor icon = markerIconProvider.getMarkerIcon(host, nazri.getType());
            // Without an icon, the marker keeps the map's default look.
            if (icon != null)
                options.icon(icon);
            // The tag carries the item so that MarkerTapListener can get it back from the tapped
            // marker.
            map.addMarker(options).setTag(nazri);
        }
    }

    final void openNazri(Nazri nazri) {
        // Each call makes a new dialog whose listener is bound to this one item.
        new NazriDialog(this, nazri, new NazriDialogActionListener(this, nazri)).show();
    }

    final void moveCameraTo(Nazri nazri) {
        // newLatLng moves only the centre, so the current zoom stays.
        map.moveCamera(CameraUpdateFactory.newLatLng(
                new LatLng(nazri.getLatitude(), nazri.getLongitude())));
    }

    /**
     * Sends a like, with the user's last location when one is known.
     */
    final void rate(Nazri nazri) {
        // May be null when no fix is known; the rate then goes out with null coordinates.
        Location location = SmartLocation.with(this).location().getLastLocation();
        ratePresenter = new SubmitPresenter(new RateListener(this, nazri));
        ratePresenter.fetchRate(this, deviceInfo.getAndroidId(), nazri.getId(), "p",
                location == null ? null : String.valueOf(location.getLatitude()),
                location == null ? null : String.valueOf(location.getLongitude()));
    }

    final void reportLocation() {
        Location location = SmartLocation.with(this).location().getLastLocation();
        // Nothing is sent when no last location is known.
        if (location != null) {
            reportPresenter = new ReportPresenter();
            reportPresenter.updateLocation(this, deviceInfo.getAndroidId(),
                    String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ArchiveActivity returns the picked item with result code 40001.
        if (resultCode == 40001) {
            // The item comes back under the arg_nazri extra. The camera moves to it before its
            // dialog opens.
            Nazri nazri = data.getParcelableExtra("arg_nazri");
            moveCameraTo(nazri);
            openNazri(nazri);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.archive) {
            startActivityForResult(new Intent(this, ArchiveActivity.class), ARCHIVE_REQUEST_CODE);
        } else if (item.getItemId() == R.id.submit) {
            startActivity(new Intent(this, SubmitActivity.class));
        }
        return true;
    }
}
