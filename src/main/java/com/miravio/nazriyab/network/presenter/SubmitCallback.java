package com.miravio.nazriyab.network.presenter;

import com.miravio.nazriyab.api.client.parser.ErrorParser;
import com.miravio.nazriyab.api.response.ErrorResponse;
import com.miravio.nazriyab.api.response.RateResponse;

import g.E;

/**
 * On status 0 the message and both counts go to onFetched. Any other status passes only the
 * message to onFetchFailed. onFinish always comes last.
 */
class SubmitCallback implements g.d_2<RateResponse> {

    final SubmitPresenter presenter;

    SubmitCallback(SubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(g.b_2<RateResponse> call, E<RateResponse> response) {
        if (response.a() != null && response.d()) {
            RateResponse.RateResult rateResult = response.a().getRate();
            if (rateResult.getStatus() == 0)
                presenter.listener.onFetched(rateResult.getMsg(), rateResult.getRatep(), rateResult.getRatem());
            else
                presenter.listener.onFetchFailed(rateResult.getMsg());
        } else {
            // An empty or failed response has its error body parsed. When that yields nothing, a
            // fixed text is reported instead.
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            if (errorResponse == null)
                presenter.listener.onFetchFailed("Internal Unknown Error");
            else
                presenter.listener.onFetchFailed(errorResponse.getError().getMessage());
        }
        presenter.listener.onFinish();
    }

    @Override
    public void a(g.b_2<RateResponse> call, Throwable t) {
        presenter.listener.onError();
        presenter.listener.onFinish();
    }

}
