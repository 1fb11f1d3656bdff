/*
 * Posted with a delay by the splash screen. It stops the progress animation and opens the map if a
 * city is stored, otherwise the city picker, then finishes the splash screen so back does not
 * return to it.
 */
package com.miravio.nazriyab.ui.splashscreen;

import android.content.Intent;

import com.miravio.nazriyab.ui.map.MapActivity;
import com.miravio.nazriyab.ui.selectcity.SelectCityActivity;

class NavigateRunnable implements Runnable {

    final SplashScreenActivity activity;

    NavigateRunnable(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public void run() {
        activity.progressBar.progressiveStop();
        Intent intent = activity.settingsStore.getSelectedCity() != null ?
                new Intent(activity.getActivity(), MapActivity.class) :
                new Intent(activity.getActivity(), SelectCityActivity.class);

        activity.startActivity(intent);
        activity.finish();
    }
}
