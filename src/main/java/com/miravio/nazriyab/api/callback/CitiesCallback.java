/*
 * Contract for loading cities for an identity; fetchCities reports through CitiesListener, which
 * has a separate callback for an empty list.
 */
package com.miravio.nazriyab.api.callback;

import android.content.Context;

import com.miravio.nazriyab.domain.City;

import java.util.List;

public interface CitiesCallback extends CallbackType {

    void fetchCities(Context context, String identity);

    interface CitiesListener extends ResultCallback {
        void onCitiesLoaded(List<City> cities);

        void onCitiesEmpty();
    }
}
