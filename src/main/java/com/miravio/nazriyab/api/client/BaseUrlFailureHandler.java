/*
 * OkHttp event listener that, when a call fails, asks BaseUrlChangeChecker whether to rotate and,
 * if so, hands the next URL from BaseUrlProvider to ServiceGenerator.setBaseUrl. The new URL only
 * reaches services created by later createService calls, because setBaseUrl replaces the builder
 * and leaves existing Retrofit instances alone.
 */
package com.miravio.nazriyab.api.client;

import android.content.Context;
import android.util.Log;

import com.miravio.nazriyab.config.BaseUrlProvider;
import com.miravio.nazriyab.util.BaseUrlChangeChecker;

import okhttp3.Call;
import okhttp3.EventListener;

import java.io.IOException;

// Switches to another base URL when a call fails and the checker allows it
final class BaseUrlFailureHandler extends EventListener {
    final Context context;

    BaseUrlFailureHandler(Context context) {
        this.context = context;
    }

    @Override
    public void callFailed(Call call, IOException e) {
        super.callFailed(call, e);
        boolean shouldRotate = new BaseUrlChangeChecker(context).shouldChangeBaseUrl();
        if (shouldRotate) {
            Log.e("ServiceGenerator", "Changing BaseUrl...");
            ServiceGenerator.setBaseUrl(new BaseUrlProvider(context).switchBaseUrl());
        }
    }
}
