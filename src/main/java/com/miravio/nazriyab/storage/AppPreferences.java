/*
 * Wraps the app's shared preferences with typed save and read calls for the base URL index, a push
 * token, a selected city, an item list and a server device id. Every call goes through
 * PrefsHelper's static store, so building an instance first is what initializes it, and writes are
 * committed before returning. Structured values are kept as JSON text: a City through JsonMapper
 * and items as a JSONArray string.
 */
package com.miravio.nazriyab.storage;

import android.content.Context;

import com.miravio.nazriyab.domain.City;
import com.miravio.nazriyab.util.JsonMapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPreferences implements PreferenceStore {

    public AppPreferences(Context context) {
        // The application context is passed so the shared store never holds an Activity; only the
        // first init call creates the store.
        PrefsHelper.init(context.getApplicationContext());
    }

    /* --- modify --- */

    public void clearFcmToken() {
        PrefsHelper.remove("fcm_token");
    }

    public void saveBaseUrlIndex(int index) {
        PrefsHelper.writeInt("base_url_index", index);
    }

    public void saveSelectedCity(City city) {
        JsonMapper parser = new JsonMapper();
        JSONObject jsonObject = parser.toJson(city);
        // toJson returns null when a put fails; then nothing is written and any earlier saved city
        // stays.
        if (jsonObject != null)
            PrefsHelper.writeString("user_selected_city", jsonObject.toString());
    }

    public void saveFcmToken(String fcm_token) {
        PrefsHelper.writeString("fcm_token", fcm_token);
    }

    public void saveItems(JSONArray itemsArray) {
        PrefsHelper.writeString("items_array", itemsArray.toString());
    }

    public void clearItems() {
        PrefsHelper.remove("items_array");
    }

    public void saveServerDeviceId(String serverDeviceId) {
        PrefsHelper.writeString("server_device_id", serverDeviceId);
    }

    /* --- read --- */

    public int getBaseUrlIndex() {
        return PrefsHelper.readInt("base_url_index", 0);
    }

    public String getFcmToken() {
        // Returns the literal "none", not null, when no token was saved.
        return PrefsHelper.readString("fcm_token", "none");
    }

    /**
     * Never returns null: an empty array comes back when nothing is stored or the stored text is
     * not a valid JSON array.
     */
    public JSONArray getItems() {
        JSONArray itemArray;
        String itemArrayString = PrefsHelper.readString("items_array", null);
        if (itemArrayString != null) {
            try {
                itemArray = new JSONArray(itemArrayString);
            } catch (JSONException e) {
                e.printStackTrace();
                itemArray = new JSONArray();
            }
        }
        else {
            itemArray = new JSONArray();
        }
        return itemArray;
    }

    /**
     * Null when no city was saved, when the stored text is not a JSON object, or when parseCity
     * fails on a missing key.
     */
    public City getSelectedCity() {
        City city = null;
        String jsonObjectString = PrefsHelper.readString("user_selected_city", null);
        if (jsonObjectString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonObjectString);
                JsonMapper mapper = new JsonMapper();
                city = mapper.parseCity(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return city;
    }

}
