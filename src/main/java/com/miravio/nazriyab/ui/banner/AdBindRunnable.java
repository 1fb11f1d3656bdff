/*
 * Binds the first ad identifier from an ad response into the activity's native banner view
 * manager, run on the UI thread.
 */
package com.miravio.nazriyab.ui.banner;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;

class AdBindRunnable implements Runnable {
    final String[] ads;
    final BannerActivity activity;

    AdBindRunnable(BannerActivity activity, String[] ads) {
        this.activity = activity;
        this.ads = ads;
    }

    @Override
    public void run() {
        // Only ads[0] is bound, so an empty response array would throw here.
        TapsellNativeBannerManager.bindAd(
                activity,
                activity.adBanner,
                "YOUR_TAPSELL_ZONE_ID",
                ads[0]);
    }
}
