package com.miravio.nazriyab.config;

import android.content.Context;
import android.util.Log;

import com.miravio.nazriyab.storage.AppPreferences;

/**
 * Holds base URLs and can rotate between them.
 */
public class BaseUrlProvider implements UrlConfig {

    private final String tag = BaseUrlProvider.class.getSimpleName();

    /**
     * The saved index selects one of these entries. switchBaseUrl cycles through them in array
     * order. All are HTTPS, so a rotation never falls back to cleartext; the four entries keep
     * every saved index valid.
     */
    private static String[] baseUrls = {
        "https://primary-host.example/",
        "https://secondary-host.example/",
        "https://primary-host.example/",
        "https://secondary-host.example/"
    };

    private AppPreferences appPreferences;

    public BaseUrlProvider(Context context) {
        this.appPreferences = new AppPreferences(context);
    }

    /**
     * Always uses the first entry and ignores the saved index.
     */
    public static String getDefaultApiUrl() {
        return baseUrls[0] + "api/";
    }

    private int getUrlIndex() {
        return appPreferences.getBaseUrlIndex();
    }

    public String getBaseApiUrl() {
        // The saved index must lie within baseUrls. When nothing has been saved, the default 0
        // applies.
        String baseApiUrl = baseUrls[getUrlIndex()] + "api/";
        Log.d(tag, "getBaseApiUrl() -> " + baseApiUrl);
        return baseApiUrl;
    }

    public String getBaseUrl() {
        String baseUrl = baseUrls[getUrlIndex()];
        Log.d(tag, "getBaseUrl() -> " + baseUrl);
        return baseUrl;
    }

    public String switchBaseUrl() {
        // Wraps to 0 after the last entry, so with four URLs the index goes 0, 1, 2, 3, 0.
        int index = getUrlIndex() + 1;
        if (index > baseUrls.length - 1)
            index = 0;
        appPreferences.saveBaseUrlIndex(index);
        String baseApiUrl = getBaseApiUrl();
        Log.d(tag, "switchBaseUrl() -> " + baseApiUrl);
        return baseApiUrl;
    }

}
