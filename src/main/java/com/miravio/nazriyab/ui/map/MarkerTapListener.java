/*
 * Every marker drawn by showItems carries its Nazri as the tag, so the cast holds. Returning true
 * stops the map's default centring and info window.
 */
package com.miravio.nazriyab.ui.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.miravio.nazriyab.domain.Nazri;

/**
 * Opens the dialog of the item that the tapped marker carries in its tag.
 */
class MarkerTapListener implements GoogleMap.OnMarkerClickListener {

    final MapActivity activity;

    MarkerTapListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        activity.openNazri((Nazri) marker.getTag());
        return true;
    }
}
