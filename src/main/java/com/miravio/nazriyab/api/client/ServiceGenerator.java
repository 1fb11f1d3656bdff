package com.miravio.nazriyab.api.client;

import android.content.Context;
import android.util.Log;

import com.miravio.nazriyab.agent.DefaultUserAgent;
import com.miravio.nazriyab.config.BaseUrlProvider;
import com.miravio.nazriyab.device.DeviceInfo;
import com.miravio.nazriyab.ui.upgrade.UpgradeActivity;
import com.google.android.gms.common.e_2;
import com.google.android.gms.common.f_2;

import e.I;
import e.M;
import e.Q;

import g.G;
import g.a.a.a_2;

import java.util.concurrent.TimeUnit;

public class ServiceGenerator {
    private static String baseUrl = BaseUrlProvider.getDefaultApiUrl();

    private static G.a_2 retrofitBuilder = new G.a_2()
            .a(baseUrl)
            .a(a_2.a());

    /**
     * getRetrofit returns this until the next createService rebuilds it, even after setBaseUrl.
     */
    private static G retrofit = retrofitBuilder.a();
    private static e.b.a_2 loggingInterceptor = new e.b.a_2();
    private static I.a_2 httpClient = createHttpClient();

    public static G getRetrofit() {
        return retrofit;
    }

    /**
     * Each call adds the header lambda and BaseUrlFailureHandler to the shared httpClient again,
     * then rebuilds retrofit from it. The returned service uses the base URL last given to
     * setBaseUrl.
     */
    public static <S> S createService(final Context context, Class<S> serviceClass) {
        // set your desired log level
        if (!httpClient.b().contains(loggingInterceptor)) {
            loggingInterceptor.a(e.b.a_2.a_3.BASIC);
            httpClient.a(loggingInterceptor);
        }

        // add headers to each request
        httpClient.a(chain -> {
            M original = chain.q();

            M.a_2 requestBuilder = original.f();
            requestBuilder.b("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            requestBuilder.b("User-agent", new DefaultUserAgent().getUserAgent());
            requestBuilder.b("Sdk", String.valueOf(new DeviceInfo(context).getSdkVersion()));
            requestBuilder.b("Version", String.valueOf(new DeviceInfo(context).getVersionCode()));
            requestBuilder.b("Type", "1");
            requestBuilder.a(original.e(), original.a());
            M request = requestBuilder.a();
            Q response = chain.a(request);
            // Status 426 starts UpgradeActivity, but the response is still returned to the caller.
            if (response.d() == 426) {
                UpgradeActivity.start(context, true);
            }
            return response;
        });

        // switch the base URL when calls fail
        httpClient.a(new BaseUrlFailureHandler(context));

        // rebuild Retrofit with the updated client and return the requested API
        retrofitBuilder.a(httpClient.a());
        // This is the only place retrofit changes, so a URL from setBaseUrl takes effect only on
        // the next createService.
        retrofit = retrofitBuilder.a();
        return retrofit.a(serviceClass);
    }

    /**
     * Both exception types are printed and swallowed, so callers never see them.
     */
    public static void secureAgainstSslExploits(Context context) {
        try {
            b.a.a.a.c.a_2.a(context);
            Log.i("ServiceGenerator", "secureAgainstSSLExploits()");
        } catch (f_2 | e_2 e) {
            e.printStackTrace();
        }
    }

    // use this for changing BASE URL to proper Api URL
    public static void setBaseUrl(String url) {
        baseUrl = url;
        // A new builder drops the client attached in createService; the next createService
        // attaches it again.
        retrofitBuilder = new G.a_2()
                .a(a_2.a())
                .a(baseUrl);
    }

    private static I.a_2 createHttpClient() {
        I.a_2 httpClient = new I.a_2();
        // FailureLogger is set once here, while createService adds BaseUrlFailureHandler on each
        // call.
        httpClient.a(new FailureLogger());
        httpClient.a(true);
        httpClient.b(true);
        httpClient.a(30, TimeUnit.SECONDS);
        httpClient.b(30, TimeUnit.SECONDS);
        httpClient.c(30, TimeUnit.SECONDS);
        return httpClient;
    }
}
