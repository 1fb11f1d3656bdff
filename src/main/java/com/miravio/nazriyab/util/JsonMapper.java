/*
 * Converts between org.json objects and the City and Nazri domain types. parseCity and toJson use
 * the same keys (city, state, latitude, longitude, zoom, image), so a City written by toJson reads
 * back through parseCity. All three methods catch JSONException and return null instead of
 * throwing, so callers must check for null.
 */
package com.miravio.nazriyab.util;

import com.miravio.nazriyab.domain.City;
import com.miravio.nazriyab.domain.Nazri;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapper {

    public City parseCity(JSONObject jsonObject) {
        City city = null;
        try {
            // These getters throw when a key is missing, so any absent field makes the whole
            // result null.
            String cityName = jsonObject.getString("city");
            String province = jsonObject.getString("state");
            double latitude = jsonObject.getDouble("latitude");
            double longitude = jsonObject.getDouble("longitude");
            int zoom = jsonObject.getInt("zoom");
            String image = jsonObject.getString("image");
            city = new City(cityName, province, latitude, longitude, zoom, image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return city;
    }

    public JSONObject toJson(City city) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("city", city.getCity());
            jsonObject.put("state", city.getState());
            jsonObject.put("latitude", city.getLatitude());
            jsonObject.put("longitude", city.getLongitude());
            jsonObject.put("zoom", city.getZoom());
            jsonObject.put("image", city.getImage());
        } catch (JSONException e) {
            e.printStackTrace();
            // Drops the partly filled object so a caller never saves a city with missing keys.
            jsonObject = null;
        }
        return jsonObject;
    }

    public Nazri parseNazri(JSONObject jsonObject) {
        Nazri nazri = null;
        try {
            nazri = new Nazri();
            nazri.setId(jsonObject.getString("id"));
            nazri.setType(jsonObject.getString("type"));
            nazri.setFood(jsonObject.getString("food"));
            nazri.setDay(jsonObject.getString("day"));
            nazri.setAddress(jsonObject.getString("address"));
            nazri.setState(jsonObject.getString("state"));
            nazri.setCity(jsonObject.getString("city"));
            // Coordinates arrive as strings and are parsed; a non-numeric value throws
            // NumberFormatException, which passes the JSONException catch and reaches the caller.
            nazri.setLatitude(Double.parseDouble(jsonObject.getString("latitude")));
            nazri.setLongitude(Double.parseDouble(jsonObject.getString("longitude")));
            // The ratep and ratem counts become the like and dislike values.
            nazri.setLike(jsonObject.getInt("ratep"));
            nazri.setDislike(jsonObject.getInt("ratem"));
            nazri.setDate(jsonObject.getString("date"));
        } catch (JSONException e) {
            e.printStackTrace();
            // Drops the partly filled Nazri so a failed parse never yields an object with some
            // fields unset.
            nazri = null;
        }
        return nazri;
    }

}
