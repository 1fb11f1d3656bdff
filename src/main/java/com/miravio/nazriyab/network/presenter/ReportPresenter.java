/*
 * Sends the latitude and longitude for an identity to the location service without waiting for an
 * answer. It has no listener, so the caller learns nothing about the outcome.
 */
package com.miravio.nazriyab.network.presenter;

import android.content.Context;

import com.miravio.nazriyab.api.callback.EmptyCallback;
import com.miravio.nazriyab.api.client.ServiceGenerator;
import com.miravio.nazriyab.api.client.service.LocationService;

public class ReportPresenter implements EmptyCallback {

    private LocationService service;
    private retrofit2.Call<Void> call;

    @Override
    public void cancel() {
        // Only the call from the latest updateLocation is stored, so only that one can be
        // cancelled.
        if (call != null) call.cancel();
    }

    @Override
    public void updateLocation(Context context, String identity, String latitude, String longitude) {
        service = ServiceGenerator.createService(context, LocationService.class);
        call = service.updateLocation(identity, latitude, longitude);
        call.enqueue(new ReportCallback(this));
    }

}
