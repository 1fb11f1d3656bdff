/*
 * Turns a push payload's JSON data into a shown notification. showNotification reads title, body,
 * link and image with empty or null defaults, builds the tap action through getPendingIntent, and
 * hands everything to NotificationSender's builder, which posts at once or after an image
 * download. A market link goes to Bazaar if installed, else to Myket, else to any ACTION_VIEW
 * handler.
 */
package com.miravio.nazriyab.util;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.domain.NotificationType;
import com.miravio.nazriyab.ui.splashscreen.SplashScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper {

    private static final String TAG = NotificationHelper.class.getSimpleName();

    /**
     * Chooses what tapping the notification does. Web links open in a viewer and market links with
     * an id open an app store; anything else, including null, reopens SplashScreenActivity.
     */
    private static PendingIntent getPendingIntent(Context context, String link) {
        PendingIntent pi = null;

        if (!TextUtils.isEmpty(link) && link.length() > 4 && URLUtil.isValidUrl(link) && Patterns.WEB_URL.matcher(link).matches()) {
            Log.d("getPendingIntent", "Link --> WebURL");
            pi = PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(link)), PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (!TextUtils.isEmpty(link) && link.length() > 6 && link.toLowerCase().substring(0, 6).equals("market") && link.split("id=").length > 1) {
            Log.d("getPendingIntent()", "link --> market");
            // Takes the text between the first "id=" and any second one, e.g. "com.app" from the
            // example above.
            String urlParams = link.split("id=")[1];
            if (PackageChecker.isPackageInstalled("com.farsitel.bazaar", context)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Bazaar gets its own scheme and is pinned as the package, so the tap opens
                    // the app's page there.
                    intent.setData(Uri.parse("bazaar://details?id=" + urlParams));
                    intent.setPackage("com.farsitel.bazaar");
                    pi = PendingIntent.getActivity(context, 0, intent, 0);
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            } else if (PackageChecker.isPackageInstalled("ir.mservices.market", context)) {
                try {
                    // Myket is used only when Bazaar is absent; this intent names no package, so
                    // any handler of the myket scheme can respond.
                    String myket_appId = "myket://details?id=" + urlParams + "&refId=app";
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(myket_appId));
                    pi = PendingIntent.getActivity(context, 0, intent, 0);
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            } else {
                try {
                    // With neither store installed, the raw market link goes to whatever app
                    // handles it.
                    pi = PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0);
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }

            }
        }
        else {
            Log.d("getPendingIntent", "Link --> SplashScreen");
            Intent intent = new Intent(context, SplashScreenActivity.class);
            // Masking the clock to 28 bits keeps the request code a non-negative int that changes
            // between calls, so each splash PendingIntent stays separate.
            int requestID = (int) (System.currentTimeMillis() & 0xfffffff);
            pi = PendingIntent.getActivity(context, requestID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        return pi;
    }

    public static void showNotification(Context context, JSONObject data) {
        if (data == null) {
            // A null payload is logged and nothing is shown.
            Log.e("NotificationParseUtils", "data is null");
            return;
        }
        try {
            String push_title = data.has("title") ? data.getString("title") : "";
            String push_text = data.has("body") ? data.getString("body") : "";
            // Link and image default to null, which sends the tap to the splash screen and skips
            // any image download.
            String push_link = data.has("link") ? data.getString("link") : null;
            String push_imageUrl = data.has("image") ? data.getString("image") : null;

            NotificationSender.NotificationBuilder builder = new NotificationSender.NotificationBuilder(context, NotificationType.GENERAL);
            // setLargeIconRes receives a colour resource and sets the accent colour; show then
            // posts at once or after loading the image.
            builder
                .setTitleAndText(push_title, push_text)
                .setBigPictureUrl(push_imageUrl)
                .setLargeIconRes(R.color.colorPrimary)
                .setSoundEnabled(true)
                .setAutoCancel(true)
                .setContentIntent(getPendingIntent(context, push_link))
                .setHeadsUpPriority()
                .build()
                .show();
        } catch (JSONException e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

}
