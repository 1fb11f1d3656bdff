/*
 * Turns the food submission response into ConnectionListener calls for UpdatePresenter. Every path
 * ends with onFinish. Only a transport failure or a cancelled call produces onError, while server
 * statuses and error bodies are all reported as submit results.
 */
package com.miravio.nazriyab.network.presenter;

import com.miravio.nazriyab.api.client.parser.ErrorParser;
import com.miravio.nazriyab.api.response.ErrorResponse;
import com.miravio.nazriyab.api.response.SubmitResponse;

import retrofit2.Response;

/**
 * Status 0 goes to onSubmitted and any other status to onSubmitRejected, both with the server
 * message. Error bodies also go to onSubmitRejected, with a fixed text when parsing yields nothing.
 */
class UpdateCallback implements retrofit2.Callback<SubmitResponse> {

    final UpdatePresenter presenter;

    UpdateCallback(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<SubmitResponse> call, Response<SubmitResponse> response) {
        if (response.body() != null && response.isSuccessful()) {
            SubmitResponse.SubmitResult submitResult = response.body().getSubmit();
            if (submitResult.getStatus() == 0)
                presenter.listener.onSubmitted(submitResult.getMsg());
            else
                presenter.listener.onSubmitRejected(submitResult.getMsg());
        } else {
            // Reached for a non-2xx status, or for a successful status with no body.
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            if (errorResponse == null)
                presenter.listener.onSubmitRejected("Internal Unknown Error");
            else
                presenter.listener.onSubmitRejected(errorResponse.getError().getMsg());
        }
        presenter.listener.onFinish();
    }

    @Override
    public void onFailure(retrofit2.Call<SubmitResponse> call, Throwable t) {
        // Network failures and cancelled calls both arrive here.
        presenter.listener.onError();
        presenter.listener.onFinish();
    }

}
