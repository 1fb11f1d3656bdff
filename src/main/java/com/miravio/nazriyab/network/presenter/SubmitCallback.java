package com.miravio.nazriyab.network.presenter;

import com.miravio.nazriyab.api.client.parser.ErrorParser;
import com.miravio.nazriyab.api.response.ErrorResponse;
import com.miravio.nazriyab.api.response.RateResponse;

import retrofit2.Response;

/**
 * Handles the result of the rating request. Status 0 passes the message and the two counters from
 * getRatep and getRatem to onFetched, and any other status passes the message to onFetchFailed.
 * onFinish follows every outcome.
 */
class SubmitCallback implements retrofit2.Callback<RateResponse> {

    final SubmitPresenter presenter;

    SubmitCallback(SubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<RateResponse> call, Response<RateResponse> response) {
        if (response.body() != null && response.isSuccessful()) {
            RateResponse.RateResult rateResult = response.body().getRate();
            if (rateResult.getStatus() == 0)
                presenter.listener.onFetched(rateResult.getMsg(), rateResult.getRatep(), rateResult.getRatem());
            else
                presenter.listener.onFetchFailed(rateResult.getMsg());
        } else {
            // Runs for a non-2xx status or a missing body, with ErrorParser reading the error
            // body. A null result becomes the fixed text Internal Unknown Error; otherwise the
            // server's message is passed on.
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            if (errorResponse == null)
                presenter.listener.onFetchFailed("Internal Unknown Error");
            else
                presenter.listener.onFetchFailed(errorResponse.getError().getMsg());
        }
        presenter.listener.onFinish();
    }

    @Override
    public void onFailure(retrofit2.Call<RateResponse> call, Throwable t) {
        // Only transport failures and cancellation reach onError; server-side errors arrive as
        // onFetchFailed.
        presenter.listener.onError();
        presenter.listener.onFinish();
    }

}
