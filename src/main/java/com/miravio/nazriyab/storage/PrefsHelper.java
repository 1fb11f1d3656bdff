/*
 * Keeps one process-wide SharedPreferences file, named after the app package and private to it,
 * behind static read, write and remove calls. init must run before any other call, since the
 * others use the field with no null check. Every write uses commit, so it blocks until the value
 * is stored.
 */
package com.miravio.nazriyab.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private static SharedPreferences prefs;

    public static Integer readInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static String readString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void init(Context context) {
        // Later calls keep the first store, whatever context they pass.
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void writeInt(String key, Integer value) {
        prefs.edit().putInt(key, value).commit();
    }

    public static void writeString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
