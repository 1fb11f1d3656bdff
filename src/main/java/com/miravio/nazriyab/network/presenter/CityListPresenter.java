/*
 * Starts the cities request for an identity and delivers its outcome through CityListCallback,
 * which reads the listener field. onStart fires before the call is queued, and the stored call
 * lets cancel stop the latest request.
 */
package com.miravio.nazriyab.network.presenter;

import android.content.Context;

import com.miravio.nazriyab.api.callback.CitiesCallback;
import com.miravio.nazriyab.api.client.ServiceGenerator;
import com.miravio.nazriyab.api.client.service.CitiesService;
import com.miravio.nazriyab.api.response.CitiesResponse;

public class CityListPresenter implements CitiesCallback {

    private CitiesService service;
    private retrofit2.Call<CitiesResponse> call;

    final CitiesListener listener;

    public CityListPresenter(CitiesListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
        // Does nothing before the first fetch. After cancel, Retrofit reports the call through
        // onFailure, so the listener still gets onError and then onFinish.
        if (call != null) call.cancel();
    }

    @Override
    public void fetchCities(Context context, String identity) {
        listener.onStart();
        service = ServiceGenerator.createService(context, CitiesService.class);
        call = service.fetchCities(identity);
        call.enqueue(new CityListCallback(this));
    }

}
