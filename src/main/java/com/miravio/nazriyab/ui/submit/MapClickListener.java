/*
 * Records a tapped map point as the report location. The tap's latitude and longitude go into
 * SubmitActivity's selectedLat and selectedLng, which SubmitClickListener later checks and sends.
 * The map is then redrawn with one draggable marker at that point.
 */
package com.miravio.nazriyab.ui.submit;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class MapClickListener implements GoogleMap.OnMapClickListener {

    final SubmitActivity activity;

    MapClickListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.draggable(true);

        activity.selectedLat = latLng.latitude;
        activity.selectedLng = latLng.longitude;

        // Replace any previous marker with one at the chosen point
        activity.map.clear();
        // The camera recentres on the tap without changing zoom; the clear just before also drops
        // the start marker that onMapReady placed.
        activity.map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        activity.map.addMarker(options);
    }
}
