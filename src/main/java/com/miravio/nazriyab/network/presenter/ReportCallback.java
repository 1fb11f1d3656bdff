/*
 * Receives the result of the location update and discards it; success, an error status and a
 * network failure all end without notifying anyone.
 */
package com.miravio.nazriyab.network.presenter;

import retrofit2.Response;

class ReportCallback implements retrofit2.Callback<Void> {

    final ReportPresenter presenter;

    ReportCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {}

    @Override
    public void onFailure(retrofit2.Call<Void> call, Throwable t) {}

}
