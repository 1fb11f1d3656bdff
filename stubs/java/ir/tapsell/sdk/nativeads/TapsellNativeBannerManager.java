// Stand-in for the Tapsell ad SDK's TapsellNativeBannerManager: no ad network is reached; an
// initialized app gets an ad id made here, and binding shows the inflated template.
package ir.tapsell.sdk.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.Tapsell;

import java.util.UUID;

public class TapsellNativeBannerManager {

    public static class Builder {

        private ViewGroup parentView;
        private int templateRes;

        public Builder setParentView(ViewGroup parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder setContentViewTemplate(int templateRes) {
            this.templateRes = templateRes;
            return this;
        }

        // The template stays hidden until an ad is bound into it.
        public TapsellNativeBannerViewManager inflateTemplate(Context context) {
            View view = LayoutInflater.from(context).inflate(templateRes, parentView, false);
            view.setVisibility(View.GONE);
            parentView.addView(view);
            return new TapsellNativeBannerViewManager(view);
        }
    }

    public static void getAd(Context context, String zoneId, AdRequestCallback callback) {
        if (!Tapsell.isInitializedFor(context)) {
            callback.onFailed("Tapsell is not initialized");
        } else {
            callback.onResponse(new String[]{UUID.randomUUID().toString()});
        }
    }

    public static void bindAd(Context context, TapsellNativeBannerViewManager viewManager,
                              String zoneId, String adId) {
        viewManager.view.setVisibility(View.VISIBLE);
    }
}
