/*
 * Maps the result of the cities request onto CitiesListener calls. A non-empty list goes to
 * onCitiesLoaded, an empty list to onCitiesEmpty, and an unsuccessful response or a network
 * failure to onError. onFinish follows in every case, so listeners can end their progress display
 * there.
 */
package com.miravio.nazriyab.network.presenter;

import com.miravio.nazriyab.api.response.CitiesResponse;
import com.miravio.nazriyab.domain.City;

import retrofit2.Response;

import java.util.List;

class CityListCallback implements retrofit2.Callback<CitiesResponse> {

    final CityListPresenter presenter;

    CityListCallback(CityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<CitiesResponse> call, Response<CitiesResponse> response) {
        // Both response.body() non-null and response.isSuccessful() are required. Anything else is
        // reported as onError.
        if (response.body() != null && response.isSuccessful()) {
            List<City> cities = response.body().getCities();
            if (cities.size() > 0)
                presenter.listener.onCitiesLoaded(cities);
            else
                presenter.listener.onCitiesEmpty();
        } else {
            presenter.listener.onError();
        }
        // Runs after whichever outcome fired above, including onError, so each request ends with
        // exactly one onFinish.
        presenter.listener.onFinish();
    }

    @Override
    public void onFailure(retrofit2.Call<CitiesResponse> call, Throwable t) {
        presenter.listener.onError();
        presenter.listener.onFinish();
    }

}
