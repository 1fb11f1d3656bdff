// Stand-in for the Google Maps SDK's GoogleMap: the renderer runs in Play services, which can't
// run here. This map draws nothing; it keeps its markers, camera, style and listeners.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);
    private MapStyleOptions style;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = Float.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom;
        cameraPosition = new CameraPosition(update.target, zoom);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    // False when the style is not a JSON array; null clears the style.
    public boolean setMapStyle(MapStyleOptions style) {
        if (style != null) {
            try {
                new JSONArray(style.toString());
            } catch (JSONException e) {
                return false;
            }
        }
        this.style = style;
        return true;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    // A tap at a point goes to the marker standing there (the last added) when a marker listener
    // takes it, else to the map-click listener.
    void tap(LatLng point) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            LatLng position = markers.get(i).getPosition();
            // Only an exact position match hits a marker, unlike the Maps SDK, which hits anywhere
            // on a marker's icon.
            if (position.latitude == point.latitude && position.longitude == point.longitude) {
                if (markerClickListener != null && markerClickListener.onMarkerClick(markers.get(i)))
                    return;
                // An unhandled marker tap, or one with no marker listener, goes on to the
                // map-click listener here; the Maps SDK instead centres the camera on the marker
                // and skips onMapClick.
                break;
            }
        }
        if (mapClickListener != null)
            mapClickListener.onMapClick(point);
    }

    // Stand-in only: what the map would draw, for tests to look at.
    public List<Marker> getMarkers() {
        return markers;
    }
}
