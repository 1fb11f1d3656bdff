/*
 * Opens a URL in a Chrome custom tab when Chrome exposes the custom tabs service, and otherwise
 * hands it to any app that handles ACTION_VIEW. The support check asks the package manager about
 * Chrome's service, and openUrl picks its path from that answer.
 */
package com.miravio.nazriyab.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.miravio.nazriyab.R;

import java.util.List;

public class CustomTabLauncher {

    public static void openUrl(Activity activity, String urlString) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        Log.d("CustomTabHelper" , "isChromeCustomTabsSupported =" + CustomTabLauncher.isCustomTabsSupported(activity));
        if (CustomTabLauncher.isCustomTabsSupported(activity)) {
            // Pinning the package keeps the tab in Chrome, the same package the support check
            // queried.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(activity, Uri.parse(urlString));
        } else {
            // Lets the system pick a handler; with none installed, startActivity throws
            // ActivityNotFoundException to the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
        }
    }

    private static boolean isCustomTabsSupported(Context context) {
        // Asks whether Chrome declares a service for the custom tabs action; a null or empty
        // result means no support.
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        serviceIntent.setPackage("com.android.chrome");
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(serviceIntent, 0);
        return resolveInfos != null && !resolveInfos.isEmpty();
    }

}
