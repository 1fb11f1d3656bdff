/*
 * Maps a source host and a label to one of fifteen map marker drawables for Google Maps, three
 * labels for each of five hosts. The constructor reads the known hosts from the Url string array
 * and the three labels from string resources once. getMarkerIcon compares its arguments against
 * them with equals, so matching is exact and case-sensitive.
 */
package com.miravio.nazriyab.util;

import android.content.Context;

import com.miravio.nazriyab.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class MarkerIconProvider {

    private String[] hosts;
    private String labelA;
    private String labelB;
    private String labelC;

    public MarkerIconProvider(Context context) {
        // Order matters: entries 0 to 4 select the five drawable families below, and the array
        // needs at least five entries or an unmatched host reaches an index past its end.
        hosts = context.getResources().getStringArray(R.array.Url);
        labelA = context.getString(R.string.A);
        labelB = context.getString(R.string.B);
        labelC = context.getString(R.string.C);
    }

    // Picks the marker icon for a source host and a label; null when either is unknown.
    public BitmapDescriptor getMarkerIcon(String host, String label) {
        int res;
        // equals is called on the argument, so a null host throws NullPointerException here, and a
        // null label does the same in the inner checks.
        if (host.equals(hosts[0])) { // host 1
            if (label.equals(labelA)) {
                res = R.drawable.ic_nazriyab_marker_a;
            }
            else if (label.equals(labelB)) {
                res = R.drawable.ic_nazriyab_marker_b;
            }
            else if (label.equals(labelC)) {
                res = R.drawable.ic_nazriyab_marker_c;
            }
            else {
                // A known host with an unknown label yields null rather than a default icon.
                return null;
            }
        }
        else if (host.equals(hosts[1])) { // host 2
            if (label.equals(labelA)) {
                res = R.drawable.ic_nazriiran_marker_a;
            }
            else if (label.equals(labelB)) {
                res = R.drawable.ic_nazriiran_marker_b;
            }
            else if (label.equals(labelC)) {
                res = R.drawable.ic_nazriiran_marker_c;
            }
            else {
                return null;
            }
        }
        else if (host.equals(hosts[2])) { // host 3
            if (label.equals(labelA)) {
                res = R.drawable.ic_nazriiran_ir_marker_a;
            }
            else if (label.equals(labelB)) {
                res = R.drawable.ic_nazriiran_ir_marker_b;
            }
            else if (label.equals(labelC)) {
                res = R.drawable.ic_nazriiran_ir_marker_c;
            }
            else {
                return null;
            }
        }
        else if (host.equals(hosts[3])) { // host 4
            if (label.equals(labelA)) {
                res = R.drawable.ic_nazriyab_ir_marker_a;
            }
            else if (label.equals(labelB)) {
                res = R.drawable.ic_nazriyab_ir_marker_b;
            }
            else if (label.equals(labelC)) {
                res = R.drawable.ic_nazriyab_ir_marker_c;
            }
            else {
                return null;
            }
        }
        else if (host.equals(hosts[4])) { // host 5
            if (label.equals(labelA)) {
                res = R.drawable.ic_nazri24_marker_a;
            }
            else if (label.equals(labelB)) {
                res = R.drawable.ic_nazri24_marker_b;
            }
            else if (label.equals(labelC)) {
                res = R.drawable.ic_nazri24_marker_c;
            }
            else {
                return null;
            }
        } else {
            // A host not among the first five entries also gives null, which callers must handle
            // before adding a marker.
            return null;
        }
        // Each branch only sets res, so the descriptor is built in one place; for example hosts[2]
        // with labelB gives ic_nazriiran_ir_marker_b.
        return BitmapDescriptorFactory.fromResource(res);
    }

}
