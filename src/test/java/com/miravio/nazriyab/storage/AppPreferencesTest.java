/*
 * Checks AppPreferences defaults and round-trips against Robolectric's application context.
 * Missing or unparsable values must come back as fixed fallbacks rather than errors: "none" for
 * the token, index 0, an empty items array and a null city. A saved City must read back unchanged.
 */
package com.miravio.nazriyab.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.miravio.nazriyab.TestSupport;
import com.miravio.nazriyab.domain.City;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    MockWebServer server;
    AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        preferences = new AppPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void unsetOrUnreadableValuesFallBack() {
        // With nothing stored, the token reads as the text "none", not null.
        assertEquals("none", preferences.getFcmToken());
        assertEquals(0, preferences.getBaseUrlIndex());
        assertEquals(0, preferences.getItems().length());
        assertNull(preferences.getSelectedCity());
        // These raw writes go straight through PrefsHelper under the keys AppPreferences reads, so
        // the getters have to cope with text that is not JSON.
        PrefsHelper.writeString("items_array", "not json");
        PrefsHelper.writeString("user_selected_city", "not json");
        assertEquals(0, preferences.getItems().length());
        assertNull(preferences.getSelectedCity());
    }

    @Test
    public void savedCityReadsBackWhole() {
        City city = new City("Tehran", "Tehran", 35.7, 51.4, 11, "img");
        preferences.saveSelectedCity(city);
        // Comparing toString output checks every field that City prints, without needing City to
        // define equals.
        assertEquals(city.toString(), preferences.getSelectedCity().toString());
    }
}
