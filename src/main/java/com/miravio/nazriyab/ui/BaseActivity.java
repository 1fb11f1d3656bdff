/*
 * Base class for activities. It wraps the base context with ViewPump and forces the Persian
 * (fa-IR) locale in onCreate, onResume and after configuration changes. It also exposes the
 * activity itself through getActivity.
 */
package com.miravio.nazriyab.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    private Context activity;

    @Override
    protected void attachBaseContext(Context base) {
        // ViewPump intercepts view inflation only if the context is wrapped here, before any views
        // are created.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLocale();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateLocale();
        // getActivity returns null until onCreate has run.
        activity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLocale();
    }

    void updateLocale() {

        Configuration conf = getResources().getConfiguration();
        Locale locale = conf.locale;
        String lang = locale.getLanguage();
        // The language check ignores case. If the language is already "fa", nothing is reapplied,
        // whatever the country.
        if (lang.equalsIgnoreCase("fa")) {
            return;
        }

        // For example, a device set to "en" gets fa_IR as the JVM default locale and in the base
        // context's resources.
        locale = new Locale("fa", "ir");
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    public Context getActivity() {
        return activity;
    }
}
