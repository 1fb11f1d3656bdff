// Stand-in for the Tapsell ad SDK's TapsellNativeBannerViewManager: the inflated ad template.
package ir.tapsell.sdk.nativeads;

import android.view.View;

public class TapsellNativeBannerViewManager {

    final View view;

    TapsellNativeBannerViewManager(View view) {
        this.view = view;
    }

    // Stand-in only: the template view, for tests to look at.
    public View getView() {
        return view;
    }
}
