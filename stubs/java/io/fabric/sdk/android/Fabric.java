// Stand-in for the Fabric crash-reporting SDK, which no registry serves: it is started with its
// kits and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
