/*
 * Checks how the search, rate, register and city presenters turn server answers into listener
 * callbacks. Each helper queues one answer, runs one call with a fresh Recorder and waits for
 * onFinish, and then the test compares the recorded event list. Every case expects start and
 * finish around at most one result event.
 */
package com.miravio.nazriyab.network.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.miravio.nazriyab.TestSupport;
import com.miravio.nazriyab.api.callback.CitiesCallback;
import com.miravio.nazriyab.api.callback.FetchCallback;
import com.miravio.nazriyab.api.callback.ItemsCallback;
import com.miravio.nazriyab.api.callback.MessageCallback;
import com.miravio.nazriyab.domain.City;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PresenterCallbacksTest {

    MockWebServer server;
    Application app;

    /** Records every event of every listener type, in order. */
    static class Recorder implements ItemsCallback.ItemsListener, FetchCallback.FetchListener,
            MessageCallback.MessageListener, CitiesCallback.CitiesListener {
        /**
         * The listener interfaces share onStart, onFinish and onError, so one list records all of
         * them.
         */
        final List<String> events = new ArrayList<>();

        public void onStart() { events.add("start"); }
        public void onFinish() { events.add("finish"); }
        public void onError() { events.add("error"); }
        public void onItemsLoaded(JSONArray items) { events.add("loaded " + items); }
        public void onItemsFailed(String message) { events.add("failed " + message); }
        public void onItemsEmpty() { events.add("empty"); }
        public void onFetched(String message, int like, int dislike) {
            events.add("fetched " + message + " " + like + " " + dislike);
        }
        public void onFetchFailed(String message) { events.add("fetch failed " + message); }
        public void onRegistered(String device) { events.add("device " + device); }
        public void onRegistrationRejected() { events.add("rejected"); }
        public void onCitiesLoaded(List<City> cities) { events.add("cities " + cities.size()); }
        public void onCitiesEmpty() { events.add("no cities"); }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Answers one call with the response and returns the listener's events, through onFinish. */
    List<String> answer(MockResponse response, Consumer<Recorder> call) throws Exception {
        // A null response queues nothing; it is used after shutdown so that the call fails to
        // connect.
        if (response != null) server.enqueue(response);
        Recorder recorder = new Recorder();
        call.accept(recorder);
        // Returns once 'finish' is recorded, so the list holds every event up to it.
        TestSupport.await(() -> recorder.events.contains("finish"));
        return recorder.events;
    }

    /** Between onStart and onFinish came exactly this one event. */
    static void assertOnly(String event, List<String> events) {
        assertEquals(List.of("start", event, "finish"), events);
    }

    static MockResponse body(String json) {
        return new MockResponse().setBody(json);
    }

    List<String> items(String json) throws Exception {
        // The arguments are fixed; only the server's answer changes between cases.
        return answer(body(json), r -> new SearchPresenter(app, r).fetchItems(app, "id", "1", "10", "0,0", "1"));
    }

    List<String> rate(MockResponse response) throws Exception {
        return answer(response, r -> new SubmitPresenter(r).fetchRate(app, "id", "7", "1", "0", "0"));
    }

    List<String> register(MockResponse response) throws Exception {
        return answer(response, r -> new RegisterPresenter(r).registerDevice(app, "1", "dev", "id", "tok",
                "1x1", "1", "35", "op"));
    }

    @Test
    public void searchItemsStatuses() throws Exception {
        // Status 0 with data loads the array, and the non-ASCII digit in the food text comes back
        // as an ASCII 0.
        assertOnly("loaded [{\"food\":\"05\"}]",
                items("{\"items\":{\"status\":0,\"data\":[{\"food\":\"۰5\"}]}}"));
        assertOnly("empty", items("{\"items\":{\"status\":0,\"data\":[]}}"));
        // Status -7 reports a failure with the answer's link instead of a message.
        assertOnly("failed http://x/up",
                items("{\"items\":{\"status\":-7,\"link\":\"http://x/up\"}}"));
        // Status 3 produces no result event at all, only start and finish.
        assertEquals(List.of("start", "finish"), items("{\"items\":{\"status\":3}}"));
        // A missing items key and a body that isn't JSON both count as empty, while HTTP 500 is an
        // error.
        assertOnly("empty", items("{\"other\":1}"));
        assertOnly("empty", items("not json"));
        assertOnly("error", answer(body("{}").setResponseCode(500),
                r -> new SearchPresenter(app, r).fetchItems(app, "id", "1", "10", "0,0", "1")));
    }

    @Test
    public void rateResults() throws Exception {
        // Status 0 passes msg, ratep and ratem on as message, like and dislike.
        assertOnly("fetched Thanks 3 1",
                rate(body("{\"rate\":{\"status\":0,\"msg\":\"Thanks\",\"ratep\":3,\"ratem\":1}}")));
        assertOnly("fetch failed Twice",
                rate(body("{\"rate\":{\"status\":1,\"msg\":\"Twice\"}}")));
        // An HTTP 404 with an error object still reaches onFetchFailed with that object's msg.
        assertOnly("fetch failed Gone",
                rate(body("{\"error\":{\"msg\":\"Gone\",\"status\":404}}").setResponseCode(404)));
        // With the server down, the call can't connect, and only onError follows.
        server.shutdown();
        assertOnly("error", rate(null));
    }

    @Test
    public void registerAndCityResults() throws Exception {
        // Status 0 hands over the device value, status 2 is a rejection, HTTP 500 is an error, and
        // an empty city list is reported as no cities.
        assertOnly("device 42",
                register(body("{\"register\":{\"status\":0,\"device\":\"42\"}}")));
        assertOnly("rejected",
                register(body("{\"register\":{\"status\":2,\"device\":\"\"}}")));
        assertOnly("error", register(body("{}").setResponseCode(500)));
        assertOnly("no cities",
                answer(body("{\"cities\":[]}"), r -> new CityListPresenter(r).fetchCities(app, "id")));
    }
}
