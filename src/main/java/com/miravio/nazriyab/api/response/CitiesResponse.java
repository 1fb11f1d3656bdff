/*
 * Gson target for the cities reply; getCities returns null when the key is absent.
 */
package com.miravio.nazriyab.api.response;

import com.miravio.nazriyab.domain.City;

import java.util.List;

public class CitiesResponse {
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }
}
