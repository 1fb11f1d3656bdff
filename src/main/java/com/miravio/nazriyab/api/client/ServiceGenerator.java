/*
 * Builds Retrofit service proxies on one shared OkHttp builder and one Retrofit builder held in
 * static fields. createService installs a logging interceptor once, swaps in a header interceptor
 * and a base-URL failure handler bound to the given Context, then rebuilds retrofit so the service
 * sees the current base URL. setBaseUrl, called by the failure handler, only replaces the Retrofit
 * builder, so a new URL reaches callers on their next createService. getRetrofit hands the latest
 * instance to ErrorParser for body conversion, and both synchronized methods lock the class so
 * these shared fields are not changed at once.
 */
package com.miravio.nazriyab.api.client;

import android.content.Context;
import android.util.Log;

import com.miravio.nazriyab.agent.DefaultUserAgent;
import com.miravio.nazriyab.config.BaseUrlProvider;
import com.miravio.nazriyab.device.DeviceInfo;
import com.miravio.nazriyab.ui.upgrade.UpgradeActivity;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ServiceGenerator {
    /**
     * Set before retrofitBuilder because static fields initialize in textual order and the builder
     * reads this value.
     */
    private static String baseUrl = BaseUrlProvider.getDefaultApiUrl();

    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create());

    /**
     * Built without the custom client, so until the first createService call getRetrofit returns
     * an instance without these headers or timeouts.
     */
    private static Retrofit retrofit = retrofitBuilder.build();
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    /**
     * Shared by every createService call; interceptors and the listener added to it carry over
     * into all later builds.
     */
    private static OkHttpClient.Builder httpClient = createHttpClient();
    /**
     * Null until the first createService call, when removing it from the interceptor list simply
     * finds nothing.
     */
    private static Interceptor headerInterceptor;

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Each call replaces the header interceptor and BaseUrlFailureHandler on the shared httpClient
     * with ones for this context, then rebuilds retrofit from it. The returned service uses the
     * base URL last given to setBaseUrl.
     */
    public static synchronized <S> S createService(final Context context, Class<S> serviceClass) {
        // set your desired log level
        if (!httpClient.interceptors().contains(loggingInterceptor)) {
            // The contains check keeps repeated createService calls from stacking duplicate
            // logging interceptors; BASIC logs only the request and response lines.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpClient.addInterceptor(loggingInterceptor);
        }

        // add headers to each request, in place of the interceptor of the last call
        httpClient.interceptors().remove(headerInterceptor);
        // Runs for each request and reads device data afresh through new DeviceInfo instances
        // every time.
        headerInterceptor = chain -> {
            Request original = chain.request();

            Request.Builder requestBuilder = original.newBuilder();
            requestBuilder.header("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            requestBuilder.header("User-agent", new DefaultUserAgent().getUserAgent());
            requestBuilder.header("Sdk", String.valueOf(new DeviceInfo(context).getSdkVersion()));
            requestBuilder.header("Version", String.valueOf(new DeviceInfo(context).getVersionCode()));
            requestBuilder.header("Type", "1");
            // Keeps the original method and body, so only the headers change.
            requestBuilder.method(original.method(), original.body());
            Request request = requestBuilder.build();
            Response response = chain.proceed(request);
            // A 426 status opens UpgradeActivity, but the response is still returned to the caller
            // unchanged.
            if (response.code() == 426) {
                UpgradeActivity.start(context, true);
            }
            return response;
        };
        httpClient.addInterceptor(headerInterceptor);

        // switch the base URL when calls fail
        httpClient.eventListener(new BaseUrlFailureHandler(context));

        // rebuild Retrofit with the updated client and return the requested API
        retrofitBuilder.client(httpClient.build());
        // Each call builds a new client and Retrofit, so services created earlier keep their old
        // client and base URL.
        retrofit = retrofitBuilder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * Asks Google Play services to update the security provider; if services are missing or need
     * repair, the stack trace is printed and the app continues with the existing provider.
     */
    public static void secureAgainstSslExploits(Context context) {
        try {
            ProviderInstaller.installIfNeeded(context);
            Log.i("ServiceGenerator", "secureAgainstSSLExploits()");
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    // use this for changing BASE URL to proper Api URL
    public static synchronized void setBaseUrl(String url) {
        // Retrofit needs the URL to end in '/' so relative paths such as 'cities' resolve beneath
        // it; the new builder has no client, which createService supplies on its next call.
        baseUrl = url;
        retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl);
    }

    /**
     * Defaults for the shared builder: 30-second connect, read and write timeouts, retry on
     * connection failure and redirects followed; the FailureLogger set here is replaced once
     * createService sets its own listener.
     */
    private static OkHttpClient.Builder createHttpClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.eventListener(new FailureLogger());
        httpClient.retryOnConnectionFailure(true);
        httpClient.followRedirects(true);
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);
        return httpClient;
    }
}
