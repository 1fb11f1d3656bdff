package com.miravio.nazriyab.network.presenter;

import g.E;

/**
 * Both outcomes are ignored, so a location update reports nothing back to any caller.
 */
class ReportCallback implements g.d_2<Void> {

    final ReportPresenter presenter;

    ReportCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(g.b_2<Void> call, E<Void> response) {}

    @Override
    public void a(g.b_2<Void> call, Throwable t) {}

}
