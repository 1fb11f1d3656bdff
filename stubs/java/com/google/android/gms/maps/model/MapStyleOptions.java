// Stand-in for the Google Maps SDK's MapStyleOptions: the JSON text of a map style.
package com.google.android.gms.maps.model;

import android.content.Context;

import java.util.Scanner;

public final class MapStyleOptions {

    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    // Throws Resources.NotFoundException when the resource is missing.
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (Scanner scanner = new Scanner(context.getResources().openRawResource(resourceId), "UTF-8")) {
            scanner.useDelimiter("\\A");
            return new MapStyleOptions(scanner.hasNext() ? scanner.next() : "");
        }
    }

    // The style's JSON, which the GoogleMap stand-in reads.
    @Override
    public String toString() {
        return json;
    }
}
