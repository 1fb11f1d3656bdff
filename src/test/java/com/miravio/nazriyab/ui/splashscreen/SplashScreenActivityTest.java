package com.miravio.nazriyab.ui.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;

import com.miravio.nazriyab.TestSupport;
import com.miravio.nazriyab.storage.AppPreferences;
import com.miravio.nazriyab.ui.selectcity.SelectCityActivity;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "android-id");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void registersDeviceThenOpensCitySelection() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"register\":{\"status\":0,\"device\":\"42\",\"msg\":\"ok\"}}"));
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        RecordedRequest request = server.takeRequest();
        Map<String, String> fields = TestSupport.fields(request);
        assertEquals("/api/register", request.getPath());
        assertEquals("android-id", fields.get("identity"));
        assertEquals(new AppPreferences(activity).getFcmToken(), fields.get("code"));
        TestSupport.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
    }
}
