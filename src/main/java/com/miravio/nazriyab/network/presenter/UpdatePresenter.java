/*
 * Submits a new food listing for an identity, covering food, type, day, city, address,
 * coordinates, a from value and a mobile value. It signals onStart first and lets UpdateCallback
 * report the outcome and then onFinish. The call is stored so cancel can stop the latest
 * submission.
 */
package com.miravio.nazriyab.network.presenter;

import android.content.Context;

import com.miravio.nazriyab.api.callback.ConnectionCallback;
import com.miravio.nazriyab.api.client.ServiceGenerator;
import com.miravio.nazriyab.api.client.service.SubmitService;
import com.miravio.nazriyab.api.response.SubmitResponse;

public class UpdatePresenter implements ConnectionCallback {

    private SubmitService service;
    private retrofit2.Call<SubmitResponse> call;

    final ConnectionListener listener;

    public UpdatePresenter(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
        if (call != null) call.cancel();
    }

    @Override
    public void submitFood(Context context, String identity, String food, String type,
            String day, String city, String address, String latitude, String longitude,
            String from, String mobile) {
        listener.onStart();
        service = ServiceGenerator.createService(context, SubmitService.class);
        // The ten values are forwarded in the same order they were received.
        call = service.submitFood(identity, food, type, day, city, address,
                latitude, longitude, from, mobile);
        call.enqueue(new UpdateCallback(this));
    }

}
