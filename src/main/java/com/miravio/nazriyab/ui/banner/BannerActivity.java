/*
 * Shows a native banner ad. onCreate inflates the layout, builds a banner view manager inside the
 * container, then requests an ad for the zone. On success the response is bound through
 * AdBindRunnable on the UI thread; on failure the screen closes.
 */
package com.miravio.nazriyab.ui.banner;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.ui.BaseActivity;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

public class BannerActivity extends BaseActivity {

    TapsellNativeBannerViewManager adBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bannerads);

        final RelativeLayout adContainer = findViewById(R.id.container1);
        // adBanner is assigned before getAd is called, because AdBindRunnable reads it when the
        // response arrives.
        adBanner = new TapsellNativeBannerManager.Builder()
                .setParentView(adContainer)
                .setContentViewTemplate(R.layout.banner)
                .inflateTemplate(BannerActivity.this);


        TapsellNativeBannerManager.getAd(BannerActivity.this,
                "YOUR_TAPSELL_ZONE_ID",
                new AdRequestCallback() {
                    @Override
                    public void onResponse(String[] response) {
                        // Binding touches views, so it is posted to the UI thread rather than run
                        // inside the callback.
                        runOnUiThread(new AdBindRunnable(BannerActivity.this, response));
                    }

                    @Override
                    public void onFailed(String error) {
                        // A failed request closes the activity instead of leaving an empty banner.
                        finish();
                    }
                });

    }
}
