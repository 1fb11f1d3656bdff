// Stand-in for the Tapsell ad SDK's TapsellNativeBannerViewManager: the inflated ad template and
// the id of the ad bound into it.
package ir.tapsell.sdk.nativeads;

import android.view.View;

public class TapsellNativeBannerViewManager {

    final View view;
    String adId;

    TapsellNativeBannerViewManager(View view) {
        this.view = view;
    }

    // Stand-in only: the template view, for tests to look at.
    public View getView() {
        return view;
    }
}
