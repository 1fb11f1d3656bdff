/*
 * Sends the device's details to the registration service and reports through the MessageListener:
 * onStart comes first, then RegisterCallback delivers the outcome followed by onFinish. Each call
 * builds a fresh service and replaces the stored call, so cancel affects only the most recent
 * request.
 */
package com.miravio.nazriyab.network.presenter;

import android.content.Context;

import com.miravio.nazriyab.api.callback.MessageCallback;
import com.miravio.nazriyab.api.client.ServiceGenerator;
import com.miravio.nazriyab.api.client.service.RegisterService;
import com.miravio.nazriyab.api.response.RegisterResponse;

public class RegisterPresenter implements MessageCallback {

    private RegisterService service;
    private retrofit2.Call<RegisterResponse> call;

    MessageListener listener;

    public RegisterPresenter(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
        if (call != null) call.cancel();
    }

    @Override
    public void registerDevice(Context context, String type, String device, String identity,
            String code, String resolution, String version, String sdk, String operator) {
        listener.onStart();
        service = ServiceGenerator.createService(context, RegisterService.class);
        // The eight values after the context are passed on unchanged and in the same order.
        call = service.registerDevice(type, device, identity, code, resolution, version, sdk, operator);
        call.enqueue(new RegisterCallback(this));
    }

}
