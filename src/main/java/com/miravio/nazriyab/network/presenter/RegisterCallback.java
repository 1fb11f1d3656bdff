/*
 * Handles the device registration response for RegisterPresenter. Each path ends with onFinish
 * after the outcome call, and a network failure reports onError.
 */
package com.miravio.nazriyab.network.presenter;

import com.miravio.nazriyab.api.response.RegisterResponse;

import retrofit2.Response;

/**
 * Status 0 hands the returned device to onRegistered, and any other status calls
 * onRegistrationRejected. An empty or failed response is onError.
 */
class RegisterCallback implements retrofit2.Callback<RegisterResponse> {

    final RegisterPresenter presenter;

    RegisterCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<RegisterResponse> call, Response<RegisterResponse> response) {
        if (response.body() != null && response.isSuccessful()) {
            RegisterResponse.RegisterResult registerResult = response.body().getRegister();
            // Only a status of exactly 0 counts as accepted; statuses such as 1 or -1 both go to
            // onRegistrationRejected.
            if (registerResult.getStatus() == 0)
                presenter.listener.onRegistered(registerResult.getDevice());
            else
                presenter.listener.onRegistrationRejected();
        } else {
            presenter.listener.onError();
        }
        presenter.listener.onFinish();
    }

    @Override
    public void onFailure(retrofit2.Call<RegisterResponse> call, Throwable t) {
        // Both network failures and cancelled calls arrive here.
        presenter.listener.onError();
        presenter.listener.onFinish();
    }

}
