/*
 * Marker interface with no members; AppPreferences implements it.
 */
package com.miravio.nazriyab.storage;

public interface PreferenceStore {
}
