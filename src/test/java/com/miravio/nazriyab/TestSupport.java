/*
 * Helpers used around each network test: startServer before the call, await while the answer comes
 * in, and fields to read what was sent.
 */
package com.miravio.nazriyab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.miravio.nazriyab.api.client.ServiceGenerator;
import com.miravio.nazriyab.storage.PrefsHelper;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Shared by the tests: the API as a MockWebServer on this machine, and a fresh preference store
 * for each test (the app keeps it in a static field, which Robolectric keeps between tests).
 */
public final class TestSupport {

    public static MockWebServer startServer() throws Exception {
        // Setting the static field to null by reflection drops the store left by an earlier test;
        // a static field needs no instance.
        Field prefs = PrefsHelper.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        MockWebServer server = new MockWebServer();
        server.start();
        // Points the API client at this server's /api/ path.
        ServiceGenerator.setBaseUrl(server.url("/api/").toString());
        return server;
    }

    /** Runs the main looper, its clock too, until the condition holds; Retrofit answers arrive there. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms each. That allows up to about 5 s of real waiting, which
        // lets OkHttp's threads answer, and the same amount of looper time.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The form fields of a recorded request. */
    public static Map<String, String> fields(RecordedRequest request) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            // The limit of 2 keeps any '=' inside a value: 'a=x%3Dy&b' maps a to 'x=y' and b to an
            // empty string.
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }
}
