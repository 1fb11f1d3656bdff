package com.miravio.nazriyab.ui.submit;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A map tap chooses the report's location and moves the marker there.
 */
class MapClickListener implements GoogleMap.a_2 {

    final SubmitActivity activity;

    MapClickListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(LatLng latLng) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.a(true);

        // These values are stored first, so validation sees the tapped point even if the camera or
        // marker calls fail.
        activity.selectedLat = latLng.a;
        activity.selectedLng = latLng.b;

        // Replace any previous marker with one at the chosen point
        activity.map.a();
        activity.map.a(CameraUpdateFactory.newLatLng(latLng));
        activity.map.addMarker(options);
    }
}
