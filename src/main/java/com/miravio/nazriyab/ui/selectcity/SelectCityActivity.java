/*
 * Screen for choosing a city before the map. onCreate binds the views, seeds the list with a
 * prompt entry, attaches the adapter and three click listeners, and then starts the load. Helper
 * classes in this package act on the views and the list through package-visible fields, so those
 * fields must be assigned before loadCities runs. The presenter is created once and cancelled in
 * onDestroy.
 */
package com.miravio.nazriyab.ui.selectcity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.network.presenter.CityListPresenter;
import com.miravio.nazriyab.device.DeviceInfo;
import com.miravio.nazriyab.storage.AppPreferences;
import com.miravio.nazriyab.domain.City;
import com.miravio.nazriyab.ui.BaseActivity;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity {

    AppPreferences settingsStore;
    CityAdapter cityAdapter;
    /**
     * Index 0 is the prompt and real cities start at index 1, because shown code only ever appends
     * to this list.
     */
    List<City> cities;

    TextView errorText;
    Spinner citySpinner;
    LinearLayout contentLayout;
    Button retryButton;
    CircularProgressBar progressBar;
    RelativeLayout continueButton;
    TextView termsText;

    CityListPresenter cityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);

        settingsStore = new AppPreferences(this);

        contentLayout = findViewById(R.id.contentLayout);
        errorText = findViewById(R.id.errorMessageTextView);
        retryButton = findViewById(R.id.retryButton);
        progressBar = findViewById(R.id.progressBar);
        continueButton = findViewById(R.id.startButtonLayout);
        termsText = findViewById(R.id.termsButton);
        citySpinner = findViewById(R.id.cityDropDownSpinner);

        // The first entry is a placeholder prompt, the loaded cities follow it
        cities = new ArrayList<>();
        // Only the name comes from resources; the other arguments are empty values, because the
        // continue handler never saves position 0.
        cities.add(new City(getString(R.string.please_select_your_city), null, 0.0, 0.0, 0, null));
        cityAdapter = new CityAdapter(this, R.layout.item_spinner, cities);
        citySpinner.setAdapter(cityAdapter);

        retryButton.setOnClickListener(new RetryClickListener(this));
        continueButton.setOnClickListener(new ContinueClickListener(this));
        termsText.setOnClickListener(new TermsClickListener(this));

        // Runs last because the load callback uses the views and the adapter assigned above.
        loadCities();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is disposed with the activity, also on a configuration change; the new
        // activity loads the cities again.
        if (cityPresenter != null) {
            cityPresenter.cancel();
        }
    }

    /**
     * Package-visible so RetryClickListener can call it. Later calls reuse the same presenter and
     * only start a new fetch with the device's Android ID.
     */
    final void loadCities() {
        if (cityPresenter == null) {
            cityPresenter = new CityListPresenter(new CityLoadCallback(this));
        }

        DeviceInfo deviceInfo = new DeviceInfo(this);
        cityPresenter.fetchCities(getActivity(), deviceInfo.getAndroidId());
    }
}
