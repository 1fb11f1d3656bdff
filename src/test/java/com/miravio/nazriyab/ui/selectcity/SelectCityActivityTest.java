/*
 * Tests SelectCityActivity: it loads cities from /api/cities, puts a prompt entry before them in
 * the spinner, and starts MapActivity once a real city is picked and saved. Failed or unreadable
 * answers hide the content and show an error with a retry button, which is hidden while a new load
 * runs. The terms button opens a web address through ACTION_VIEW.
 */
package com.miravio.nazriyab.ui.selectcity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.TestSupport;
import com.miravio.nazriyab.domain.City;
import com.miravio.nazriyab.storage.AppPreferences;
import com.miravio.nazriyab.ui.map.MapActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    /**
     * Two cities, so the spinner should hold three entries with the prompt first; Shiraz carries
     * zoom 12 so the saved copy can be checked field by field.
     */
    static final String CITIES = "{\"cities\":["
            + "{\"city\":\"Tehran\",\"state\":\"Tehran\",\"latitude\":35.7,\"longitude\":51.4,\"zoom\":11,\"image\":\"\"},"
            + "{\"city\":\"Shiraz\",\"state\":\"Fars\",\"latitude\":29.6,\"longitude\":52.5,\"zoom\":12,\"image\":\"\"}]}";

    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loadedCitiesFollowThePromptAndThePickedCityIsSavedAndOpensTheMap() throws Exception {
        server.enqueue(new MockResponse().setBody(CITIES));
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.cityDropDownSpinner);
        // Three entries are the prompt at position 0 followed by the two loaded cities in answer
        // order.
        TestSupport.await(() -> spinner.getAdapter().getCount() == 3);

        assertEquals("/api/cities", server.takeRequest().getPath());
        // The prompt is itself a City whose name is the please_select_your_city string.
        assertEquals(activity.getString(R.string.please_select_your_city), ((City) spinner.getAdapter().getItem(0)).getCity());
        assertEquals("Shiraz", ((City) spinner.getAdapter().getItem(2)).getCity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());

        // Starting while the prompt is selected only shows that same string as a toast and starts
        // nothing.
        activity.findViewById(R.id.startButtonLayout).performClick();
        assertEquals(activity.getString(R.string.please_select_your_city), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Position 2 is Shiraz; starting now saves it with its zoom and opens MapActivity.
        spinner.setSelection(2);
        activity.findViewById(R.id.startButtonLayout).performClick();
        City saved = new AppPreferences(activity).getSelectedCity();
        assertEquals("Shiraz", saved.getCity());
        assertEquals(12, saved.getZoom());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedLoadsShowErrorAndRetryLoadsAgain() throws Exception {
        // Three answers are queued in order: a 500 for the first load, an empty body for the first
        // retry and a real list for the second retry.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(""));
        server.enqueue(new MockResponse().setBody(CITIES));
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        View error = activity.findViewById(R.id.errorMessageTextView);
        View retry = activity.findViewById(R.id.retryButton);
        TestSupport.await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());

        // An empty body is unreadable, so the retry fails as well.
        retry.performClick();
        // The retry button hides at once on click, before the new answer comes back.
        assertEquals(View.GONE, retry.getVisibility());
        TestSupport.await(() -> retry.getVisibility() == View.VISIBLE);
        // Two requests so far: the first load and one retry.
        assertEquals(2, server.getRequestCount());

        retry.performClick();
        Spinner spinner = activity.findViewById(R.id.cityDropDownSpinner);
        TestSupport.await(() -> spinner.getAdapter().getCount() == 3);
        // A successful load hides the error and shows the content again.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
    }

    @Test
    public void termsOpensTheTermsAddress() throws Exception {
        server.enqueue(new MockResponse().setBody(CITIES));
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();

        activity.findViewById(R.id.termsButton).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The terms button opens the address shown here as an ACTION_VIEW intent.
        assertEquals("https://app.example/terms/", next.getDataString());
    }
}
