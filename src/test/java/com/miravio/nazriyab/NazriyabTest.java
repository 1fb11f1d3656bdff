/*
 * Checks app startup and font setup in one Robolectric run. The application must have created its
 * GENERAL notification channel, and a started UpgradeActivity must sit on a ViewPump-wrapped
 * context with its message in the default typeface.
 */
package com.miravio.nazriyab;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.widget.TextView;

import com.miravio.nazriyab.ui.upgrade.UpgradeActivity;

import io.github.inflationx.calligraphy3.TypefaceUtils;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NazriyabTest {

    @Test
    public void startCreatesChannelAndScreensInflateWithDefaultFont() {
        Nazriyab app = (Nazriyab) RuntimeEnvironment.getApplication();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("GENERAL"));

        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        // Calligraphy applies fonts through ViewPump, so the base context must be the wrapper.
        assertTrue(activity.getBaseContext() instanceof ViewPumpContextWrapper);
        TextView message = activity.findViewById(R.id.upgradeMessage);
        // assertSame relies on TypefaceUtils.load returning its cached Typeface for the same asset
        // path.
        assertSame(TypefaceUtils.load(app.getAssets(), app.getString(R.string.default_typeface)),
                message.getTypeface());
    }
}
