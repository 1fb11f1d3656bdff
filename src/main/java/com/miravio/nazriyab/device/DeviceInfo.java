/*
 * Reads facts about the running app and device from the Context, the package manager, system
 * settings and the Build constants. Each getter queries afresh on every call and nothing is
 * cached; ServiceGenerator creates an instance per request for the Sdk and Version headers.
 */
package com.miravio.nazriyab.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

public class DeviceInfo implements DeviceInfoSource {
    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * Looks up the package info of the app's own package name with no flags; a
     * NameNotFoundException is wrapped in a RuntimeException so callers need no try block.
     */
    public int getVersionCode() {
        int version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
        return version;
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceModel() {
        // Joins the two Build values with one space, so a manufacturer of 'Foo' and a model of
        // 'Bar1' give 'Foo Bar1'.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getOperatorName() {
        String operatorName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        // An empty operator name is reported as 'none', so this getter never returns an empty
        // string.
        if (operatorName.length() == 0) {
            operatorName = "none";
        }
        return operatorName;
    }

    public String getScreenSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // Fills size with the display's pixel dimensions, so a screen 1080 wide and 1920 high
        // returns '1080x1920'.
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        return screenWidth + "x" + screenHeight;
    }

    /**
     * Fixed client type, matching the 'Type' header value that ServiceGenerator sends.
     */
    public String getClientType() {
        return "1";
    }
}
