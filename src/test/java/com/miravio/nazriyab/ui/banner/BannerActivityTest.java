/*
 * Checks that BannerActivity puts its ad view into the layout's container when the app's own
 * Application class runs. With a plain Application instead, the banner is hidden and the activity
 * closes itself.
 */
package com.miravio.nazriyab.ui.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.miravio.nazriyab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {

    @Test
    public void adIsBoundIntoTheContainer() {
        BannerActivity activity = Robolectric.buildActivity(BannerActivity.class).setup().get();

        ViewGroup container = activity.findViewById(R.id.container1);
        assertEquals(1, container.getChildCount());
        // The single child of container1 must be the very view that adBanner returns.
        assertSame(activity.adBanner.getView(), container.getChildAt(0));
        assertEquals(View.VISIBLE, activity.adBanner.getView().getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(application = Application.class)
    public void closesWhenTheAdServiceIsNotInitialized() {
        BannerActivity activity = Robolectric.buildActivity(BannerActivity.class).setup().get();

        assertEquals(View.GONE, activity.adBanner.getView().getVisibility());
        // Here the activity finishes right after setup instead of showing a hidden banner.
        assertTrue(activity.isFinishing());
    }
}
