// Stand-in for the Tapsell ad SDK, an ad service that is not rebuilt: it remembers the app it was
// initialized for and reaches no ad network.
package ir.tapsell.sdk;

import android.content.Context;

public class Tapsell {

    private static Context application;

    public static void initialize(Context context, TapsellConfiguration configuration, String appKey) {
        application = context.getApplicationContext();
    }

    // Stand-in only: whether initialize was called for this context's application.
    public static boolean isInitializedFor(Context context) {
        return application != null && application == context.getApplicationContext();
    }
}
