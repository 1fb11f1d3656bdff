package com.miravio.nazriyab.ui.banner;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;

class AdBindRunnable implements Runnable {
    final String[] ads;
    final BannerActivity outer;

    AdBindRunnable(BannerActivity outer, String[] ads) {
        this.outer = outer;
        this.ads = ads;
    }

    @Override
    public void run() {
        // Only the first response entry is bound. An empty array throws
        // ArrayIndexOutOfBoundsException.
        TapsellNativeBannerManager.bindAd(
                outer,
                outer.adBanner,
                "YOUR_TAPSELL_ZONE_ID",
                ads[0]);
    }
}
