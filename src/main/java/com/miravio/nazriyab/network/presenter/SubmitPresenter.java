/*
 * Sends a rating for an item together with the user's position, and reports through FetchListener.
 * onStart fires before the request is queued, and SubmitCallback delivers the outcome followed by
 * onFinish.
 */
package com.miravio.nazriyab.network.presenter;

import android.content.Context;

import com.miravio.nazriyab.api.callback.FetchCallback;
import com.miravio.nazriyab.api.client.ServiceGenerator;
import com.miravio.nazriyab.api.client.service.RateService;
import com.miravio.nazriyab.api.response.RateResponse;

public class SubmitPresenter implements FetchCallback {

    private RateService service;
    private retrofit2.Call<RateResponse> call;

    final FetchListener listener;

    public SubmitPresenter(FetchListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
        if (call != null) call.cancel();
    }

    @Override
    public void fetchRate(Context context, String identity, String item, String type, String latitude, String longitude) {
        listener.onStart();
        service = ServiceGenerator.createService(context, RateService.class);
        // Only the newest call is stored, so cancel cannot reach calls started by earlier
        // fetchRate invocations.
        call = service.fetchRate(identity, item, type, latitude, longitude);
        call.enqueue(new SubmitCallback(this));
    }

}
