/*
 * Drives the city screen's views through a load. While it runs, the content and error views are
 * hidden and progress is shown; afterwards the spinner content appears, or the error text with a
 * retry button. It writes straight into the activity's package-visible fields and fills the shared
 * city list that the adapter reads.
 */
package com.miravio.nazriyab.ui.selectcity;

import android.view.View;

import com.miravio.nazriyab.api.callback.CitiesCallback;
import com.miravio.nazriyab.domain.City;

import java.util.List;

class CityLoadCallback implements CitiesCallback.CitiesListener {

    final SelectCityActivity activity;

    CityLoadCallback(SelectCityActivity selectCityActivity) {
        this.activity = selectCityActivity;
    }

    @Override
    public void onStart() {
        activity.contentLayout.setVisibility(View.GONE);
        activity.errorText.setVisibility(View.GONE);
        activity.retryButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCitiesLoaded(List<City> cities) {
        // Only the placeholder is present, so the cities have not been added yet
        if (activity.cities.size() == 1) {
            activity.cities.addAll(cities);
        }

        // A refresh is needed because the list was changed in place.
        activity.cityAdapter.notifyDataSetChanged();
        activity.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        // Only hides progress. Content and error views are left as onCitiesLoaded or onError set
        // them.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCitiesEmpty() {
        // The content is shown with only the prompt row in the spinner.
        activity.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        // The retry button calls loadCities, which runs through onStart again and hides the error
        // views.
        activity.contentLayout.setVisibility(View.GONE);
        activity.errorText.setVisibility(View.VISIBLE);
        activity.retryButton.setVisibility(View.VISIBLE);
    }
}
