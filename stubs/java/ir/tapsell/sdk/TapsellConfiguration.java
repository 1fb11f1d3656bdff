// Stand-in for the Tapsell ad SDK's TapsellConfiguration: keeps the settings it is given.
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellConfiguration {

    private int permissionHandlerMode;
    private boolean debugMode;

    public TapsellConfiguration(Context context) {
    }

    public void setPermissionHandlerMode(int permissionHandlerMode) {
        this.permissionHandlerMode = permissionHandlerMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
