/*
 * Runs the report form: onCreate builds the inputs and three spinners, wires the listener classes
 * and starts loading the map behind a loading dialog that onMapReady dismisses. Map taps store the
 * chosen point in selectedLat and selectedLng, which SubmitClickListener validates together with
 * the form before calling submitReport. submitReport hands Base64-encoded fields to an
 * UpdatePresenter, whose SubmitCallback drives the loading dialog and on success calls
 * showMessageDialog, whose button finishes the activity. The listener classes read and write the
 * package-private fields directly, so those fields are state shared across the package.
 */
package com.miravio.nazriyab.ui.submit;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.toolbar.RtlToolbar;
import com.miravio.nazriyab.R;
import com.miravio.nazriyab.network.presenter.UpdatePresenter;
import com.miravio.nazriyab.device.DeviceInfo;
import com.miravio.nazriyab.storage.AppPreferences;
import com.miravio.nazriyab.dialog.LoadingDialog;
import com.miravio.nazriyab.domain.City;
import com.miravio.nazriyab.ui.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;
import java.util.List;

public class SubmitActivity extends BaseActivity
        implements OnMapReadyCallback, RtlToolbar.OnMenuItemClickListener {

    private final String logTag = SubmitActivity.class.getSimpleName();
    /**
     * Source of currentCity, read once in onCreate.
     */
    AppPreferences cityPrefs;

    /**
     * City from preferences; its name is the only province entry and its coordinates are the map's
     * start point when no device location is known.
     */
    City currentCity;
    List<String> cityItems;
    List<String> typeItems;
    List<String> provinceItems;
    EditText titleInput, descriptionInput, extraInput;
    Button submitButton;
    CheckBox extraCheckBox;

    Spinner citySpinner, typeSpinner, provinceSpinner;
    IconSpinnerAdapter cityAdapter, typeAdapter, provinceAdapter;

    /**
     * Null until onMapReady runs; MapClickListener is registered only there, after this is set.
     */
    GoogleMap map;
    /**
     * 0.0 means no point picked yet; SubmitClickListener rejects the submission while either
     * coordinate is exactly 0.0.
     */
    double selectedLat = 0.0, selectedLng = 0.0;


    RtlToolbar toolbar;
    Typeface typeface;

    /**
     * Created anew by each submitReport call; onDestroy cancels the latest one when the activity
     * is finishing.
     */
    UpdatePresenter submitter;
    /**
     * Shown from the end of onCreate until the map is ready, and again while a request runs,
     * through SubmitCallback.
     */
    LoadingDialog loadingOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit);

        cityPrefs = new AppPreferences(this);
        currentCity = cityPrefs.getSelectedCity();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(this);

        typeface = Typeface.createFromAsset(getAssets(),
                getString(R.string.font_normal));

        loadingOverlay = new LoadingDialog(this);

        titleInput = findViewById(R.id.titleInput);
        descriptionInput = findViewById(R.id.descriptionInput);
        extraInput = findViewById(R.id.extraInput);
        extraCheckBox = findViewById(R.id.extraCheckBox);
        submitButton = findViewById(R.id.submitButton);

        // Starts hidden; LocationToggleListener shows it when the check box is ticked.
        extraInput.setVisibility(View.GONE);

        citySpinner = findViewById(R.id.citySpinner);
        typeSpinner = findViewById(R.id.typeSpinner);
        provinceSpinner = findViewById(R.id.provinceSpinner);

        // The first entry of each list is a prompt, not a selectable value
        cityItems = new ArrayList<>();
        String[] cities_en = getResources().getStringArray(R.array.cities_en);
        cityItems.add(getString(R.string.select_city));
        for (String city : cities_en) cityItems.add(city);

        cityAdapter = new IconSpinnerAdapter(this, R.layout.icon_item, cityItems, R.drawable.ic_city);
        citySpinner.setAdapter(cityAdapter);

        typeItems = new ArrayList<>();
        String[] types_en = getResources().getStringArray(R.array.report_types_en);
        typeItems.add(getString(R.string.select_type));
        for (String type : types_en) typeItems.add(type);

        typeAdapter = new IconSpinnerAdapter(this, R.layout.icon_item, typeItems, R.drawable.ic_type);
        typeSpinner.setAdapter(typeAdapter);

        provinceItems = new ArrayList<>();

        // The province list holds just the current city's name at position 0, so the adapter dims
        // it and disables it in the dropdown, yet it stays the spinner's selected item that
        // SubmitClickListener reads.
        provinceItems.add(currentCity.getCity());

        provinceAdapter = new IconSpinnerAdapter(this, R.layout.icon_item, provinceItems, R.drawable.ic_province);
        provinceSpinner.setAdapter(provinceAdapter);

        extraCheckBox.setOnCheckedChangeListener(new LocationToggleListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));

        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.mapView);
        // The map arrives asynchronously in onMapReady; until then map is null and the loading
        // dialog shown below stays up.
        mapFragment.getMapAsync(this);

        loadingOverlay.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancel only when the activity is leaving for good, not on a configuration change where
        // it is recreated.
        if (isFinishing()) {
            if (submitter != null) submitter.cancel();
        }
    }

    /**
     * Sends one report. Each text field is turned into bytes with the platform default charset and
     * Base64-encoded without line breaks. Coordinates go as decimal strings and the user's
     * position as one "lat,lng" string, e.g. userLat 35.7 and userLng 51.4 give "35.7,51.4". A
     * null extra is sent as an empty string, and extra is not encoded.
     */
    final void submitReport(String title, String city, String type, String province, String description,
                      double lat, double lng, double userLat, double userLng, String extra) {
        final DeviceInfo deviceInfo = new DeviceInfo(this);
        submitter = new UpdatePresenter(new SubmitCallback(this));
        if (extra == null)
            extra = "";

        submitter.submitFood(getActivity(), deviceInfo.getAndroidId(),
                Base64.encodeToString(title.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(city.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(type.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(province.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(description.getBytes(), Base64.NO_WRAP),
                String.valueOf(lat), String.valueOf(lng), "" + userLat + "," + userLng, extra);
    }

    /**
     * Allows the zoom buttons, panning, pinch-zoom and rotation, but hides the compass and the map
     * toolbar.
     */
    private void enableMapControls() {
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(true);
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setRotateGesturesEnabled(true);
    }

    /**
     * Returns the last location SmartLocation knows, which may be null; both onMapReady and
     * SubmitClickListener handle null.
     */
    final Location getCurrentLocation() {
        Log.i(logTag, "Getting current location ...");
        return SmartLocation.with(this)
                .location()
                .getLastLocation();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // A missing or unparsable style is only logged; map setup carries on with the default
        // look.
        try {
            boolean success = map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));
            if (!success)
                Log.e(logTag, "Style parsing failed.");
        } catch (Resources.NotFoundException e) {
            Log.e(logTag, "Can't find style. Error: ", e);
        }

        enableMapControls();

        LatLng cityLatLng;

        // Fall back to the selected city when no device location is known
        Location location = getCurrentLocation();
        if (location == null)
            cityLatLng = new LatLng(
                    currentCity.getLatitude(),
                    currentCity.getLongitude());
        else
            cityLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // This start marker only marks the view and doesn't set selectedLat or selectedLng, so the
        // user still has to tap a point; the first tap clears it.
        map.addMarker(new MarkerOptions().position(cityLatLng));

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(cityLatLng, 10));

        map.setOnMapClickListener(new MapClickListener(this));

        // Map setup is done, so the dialog shown at the end of onCreate is dismissed.
        loadingOverlay.dismiss();
    }

    /**
     * Shown after an accepted submission. The dialog can't be cancelled, so OK is the only way to
     * close it, and DialogFinishListener then finishes the activity.
     */
    public void showMessageDialog(String message) {
        MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(this)
                .content(message)
                .contentColorRes(R.color.colorPrimaryDark)
                .contentGravity(GravityEnum.START)
                .positiveText(R.string.ok)
                .positiveColorRes(R.color.colorPrimaryDark)
                .buttonsGravity(GravityEnum.START)
                .typeface(typeface, typeface)
                .onPositive(new DialogFinishListener(this))
                .cancelable(false);

        materialDialog.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.back) {
            finish();
        }
        return true;
    }

}
