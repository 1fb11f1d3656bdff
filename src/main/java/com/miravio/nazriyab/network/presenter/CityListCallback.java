package com.miravio.nazriyab.network.presenter;

import com.miravio.nazriyab.api.response.CitiesResponse;
import com.miravio.nazriyab.domain.City;

import g.E;

import java.util.List;

/**
 * Turns the cities response into listener events. onFinish always comes last, after exactly one of
 * loaded, empty or error.
 */
class CityListCallback implements g.d_2<CitiesResponse> {

    final CityListPresenter presenter;

    CityListCallback(CityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(g.b_2<CitiesResponse> call, E<CitiesResponse> response) {
        // Both response.a() non-null and response.d() are required. Anything else is reported as
        // onError.
        if (response.a() != null && response.d()) {
            List<City> cities = response.a().getCities();
            int cityListSize = cities.size();
            // An empty list is reported as onCitiesEmpty, not as an error.
            if (cityListSize > 0)
                presenter.listener.onCitiesLoaded(cities);
            else
                presenter.listener.onCitiesEmpty();
        } else {
            presenter.listener.onError();
        }
        presenter.listener.onFinish();
    }

    @Override
    public void a(g.b_2<CitiesResponse> call, Throwable t) {
        presenter.listener.onError();
        presenter.listener.onFinish();
    }

}
