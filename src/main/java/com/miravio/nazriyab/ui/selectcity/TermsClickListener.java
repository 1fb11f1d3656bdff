/*
 * Opens the fixed terms page through CustomTabLauncher when the terms text is tapped.
 */
package com.miravio.nazriyab.ui.selectcity;

import android.view.View;

import com.miravio.nazriyab.util.CustomTabLauncher;

class TermsClickListener implements View.OnClickListener {

    final SelectCityActivity activity;

    TermsClickListener(SelectCityActivity selectCityActivity) {
        this.activity = selectCityActivity;
    }

    @Override
    public void onClick(View view) {
        CustomTabLauncher.openUrl(activity, "https://app.example/terms/");
    }
}
