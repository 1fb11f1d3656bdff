/*
 * Sets up process-wide services once when the application starts. It registers one notification
 * channel per NotificationType, initializes the Tapsell ad SDK and Crashlytics, and installs a
 * ViewPump with a Calligraphy interceptor so inflated views get the default typeface. The
 * application is then handed to ServiceGenerator.secureAgainstSslExploits as the last step.
 * Extending MultiDexApplication lets the app load code split across several dex files.
 */
package com.miravio.nazriyab;

import androidx.multidex.MultiDexApplication;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.miravio.nazriyab.api.client.ServiceGenerator;
import com.miravio.nazriyab.domain.NotificationType;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellConfiguration;

public class Nazriyab extends MultiDexApplication {

    private void createNotificationChannels() {
        // Each enum constant becomes its own channel whose id and visible name are both the
        // constant's name, so code that posts notifications has to use that same name as the
        // channel id.
        for (NotificationType type : NotificationType.values()) {
            // NotificationChannel exists only from API 26, so on older releases the loop runs but
            // creates nothing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                CharSequence name = type.name();
                String description = type.getDescription();
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(name.toString(), name, importance);
                channel.setDescription(description);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        createNotificationChannels();

        // Tapsell Ads Initialization
        TapsellConfiguration config = new TapsellConfiguration(this);
        config.setPermissionHandlerMode(0);
        config.setDebugMode(true);
        Tapsell.initialize(this, config, "YOUR_TAPSELL_APP_KEY");

        // Crashlytics Initialization
        Fabric.with(this, new Crashlytics());

        // Calligraphy applies the default_typeface font to inflated text views, and a single view
        // can choose another font through the fontPath attribute.
        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath(getString(R.string.default_typeface))
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        // This sets the global ViewPump instance, so it must be in place before activities inflate
        // layouts for the font to apply.
        ViewPump.init(builder.build());

        ServiceGenerator.secureAgainstSslExploits(this);
    }

}
