/*
 * The retry button runs the city load again on the same screen, reusing its presenter and
 * callback.
 */
package com.miravio.nazriyab.ui.selectcity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final SelectCityActivity activity;

    RetryClickListener(SelectCityActivity selectCityActivity) {
        this.activity = selectCityActivity;
    }

    @Override
    public void onClick(View view) {
        activity.loadCities();
    }
}
