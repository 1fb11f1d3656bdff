/*
 * Drives CityListPresenter against the mock server to check what the API client does around a
 * call. It covers the upgrade screen on HTTP 426, the request header the client adds, and the base
 * URL switch after a failure, which happens only while the device reports a network.
 */
package com.miravio.nazriyab.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.miravio.nazriyab.api.callback.CitiesCallback;
import com.miravio.nazriyab.config.BaseUrlProvider;
import com.miravio.nazriyab.domain.City;
import com.miravio.nazriyab.network.presenter.CityListPresenter;
import com.miravio.nazriyab.storage.AppPreferences;
import com.miravio.nazriyab.TestSupport;
import com.miravio.nazriyab.ui.upgrade.UpgradeActivity;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceGeneratorTest {

    MockWebServer server;
    Application app;
    AppPreferences store;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        store = new AppPreferences(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void upgradeRequiredOpensUpgradeScreenOnce() throws Exception {
        // A normal answer comes first and then a 426; exactly one started activity is expected
        // across both calls.
        server.enqueue(new MockResponse().setBody("{\"cities\":[]}"));
        fetchCities();
        server.enqueue(new MockResponse().setResponseCode(426));
        fetchCities();
        // takeRequest returns the first recorded request, which must carry a Type header of 1.
        assertEquals("1", server.takeRequest().getHeader("Type"));

        Intent upgrade = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, upgrade.getFlags() & flags);
        // A second started activity would show up here; none is expected.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedCallMovesToNextBaseUrlOnlyWhileOnline() throws Exception {
        String closedServer = server.url("/api/").toString();
        // With the server shut down, the call fails while Robolectric still reports a connected
        // network, so the stored index moves to 1.
        server.shutdown();
        fetchCities();
        assertEquals(1, store.getBaseUrlIndex());

        ServiceGenerator.setBaseUrl(closedServer);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, the same failure leaves the index at 1.
        shadowOf(manager).setActiveNetworkInfo(null);
        fetchCities();
        assertEquals(1, store.getBaseUrlIndex());

        // From index 1 and from index 3 the switch returns the same URL, and from 3 the stored
        // index wraps to 0.
        store.saveBaseUrlIndex(1);
        assertEquals("https://primary-host.example/api/", new BaseUrlProvider(app).switchBaseUrl());
        store.saveBaseUrlIndex(3);
        assertEquals("https://primary-host.example/api/", new BaseUrlProvider(app).switchBaseUrl());
        assertEquals(0, store.getBaseUrlIndex());
    }

    /** Fetches the cities through the presenter and waits until its listener is finished. */
    private void fetchCities() throws InterruptedException {
        // A one-element array lets the anonymous listener set the flag. onFinish follows failures
        // too, so the wait ends either way.
        boolean[] finished = {false};
        new CityListPresenter(new CitiesCallback.CitiesListener() {
            public void onCitiesLoaded(List<City> cities) {
            }

            public void onCitiesEmpty() {
            }

            public void onStart() {
            }

            public void onFinish() {
                finished[0] = true;
            }

            public void onError() {
            }
        }).fetchCities(app, "android-id");
        TestSupport.await(() -> finished[0]);
    }
}
