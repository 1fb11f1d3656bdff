package com.miravio.nazriyab.network.presenter;

import com.miravio.nazriyab.api.response.RegisterResponse;

import g.E;

/**
 * Status 0 hands the returned device to onMessage, and any other status calls onMessageCleared. An
 * empty or failed response is onError.
 */
class RegisterCallback implements g.d_2<RegisterResponse> {

    final RegisterPresenter presenter;

    RegisterCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(g.b_2<RegisterResponse> call, E<RegisterResponse> response) {
        if (response.a() != null && response.d()) {
            RegisterResponse.RegisterResult registerResult = response.a().getRegister();
            if (registerResult.getStatus() == 0)
                presenter.listener.onMessage(registerResult.getDevice());
            else
                presenter.listener.onMessageCleared();
        } else {
            presenter.listener.onError();
        }
        // Runs on every path, after exactly one of the above.
        presenter.listener.onFinish();
    }

    @Override
    public void a(g.b_2<RegisterResponse> call, Throwable t) {
        presenter.listener.onError();
        presenter.listener.onFinish();
    }

}
