/*
 * Tests the push-messaging service under Robolectric against a mock HTTP server started per test
 * and shut down afterwards. One path covers a new token: it is stored in AppPreferences, sent to
 * the register endpoint, and after the answer it is reset and the returned device id is kept. The
 * other path sends data messages through onMessageReceived and reads back the posted notification
 * and the intent its tap would start. That tap intent depends on the message's link and on which
 * packages the shadow package manager reports as installed.
 */
package com.miravio.nazriyab.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.miravio.nazriyab.TestSupport;
import com.miravio.nazriyab.storage.AppPreferences;
import com.miravio.nazriyab.storage.PrefsHelper;
import com.miravio.nazriyab.ui.splashscreen.SplashScreenActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    MockWebServer server;
    AppFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void newTokenIsSavedRegisteredThenCleared() throws Exception {
        // The register answer carries status 0 and device "7"; the test expects that device id to
        // end up under the server_device_id key.
        server.enqueue(new MockResponse().setBody("{\"register\":{\"status\":0,\"device\":\"7\",\"msg\":\"ok\"}}"));
        AppPreferences store = new AppPreferences(service);
        // onNewToken stores the token before any network answer arrives, so the very next read
        // already returns it.
        service.onNewToken("token-1");
        assertEquals("token-1", store.getFcmToken());

        // The register request sends the new token in its code field.
        assertEquals("token-1", TestSupport.fields(server.takeRequest()).get("code"));
        // After a successful register the stored token falls back to "none", the same value
        // AppPreferencesTest expects when nothing was ever saved.
        TestSupport.await(() -> "none".equals(store.getFcmToken()));
        assertEquals("7", PrefsHelper.readString("server_device_id", null));
    }

    @Test
    public void messageTapOpensWebLinkStoreOrSplash() {
        Intent web = tapIntentOf("https://example.com/nazri");
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://example.com/nazri"), web.getData());

        // Once this store package is installed, a market link with an id is rewritten into that
        // store's own scheme and pinned to its package.
        PackageInfo bazaar = new PackageInfo();
        bazaar.packageName = "com.farsitel.bazaar";
        shadowOf(service.getPackageManager()).installPackage(bazaar);
        Intent store = tapIntentOf("market://details?id=x");
        assertEquals("com.farsitel.bazaar", store.getPackage());
        assertEquals(Uri.parse("bazaar://details?id=x"), store.getData());

        // A missing link opens the splash screen.
        Intent splash = tapIntentOf(null);
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        // A market link with no id query also falls back to the splash screen, even with the store
        // installed.
        Intent noId = tapIntentOf("market://details");
        assertEquals(SplashScreenActivity.class.getName(), noId.getComponent().getClassName());
    }

    /** Sends a message with the link, checks the posted notification's texts, returns its tap. */
    private Intent tapIntentOf(String link) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing old notifications first means get(0) below is always the one this call just
        // posted.
        manager.cancelAll();
        Bundle data = new Bundle();
        data.putString("title", "Title");
        data.putString("body", "Body");
        // The link may be null; the Bundle keeps a null entry under "link".
        data.putString("link", link);
        service.onMessageReceived(new RemoteMessage(data));

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Title", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
        assertEquals("Body", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());
        // The tap PendingIntent is read back through its shadow to get the Intent it would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
