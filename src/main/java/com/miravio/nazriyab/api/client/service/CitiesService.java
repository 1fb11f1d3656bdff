package com.miravio.nazriyab.api.client.service;

import com.miravio.nazriyab.api.response.CitiesResponse;

import g.b_2;
import g.b.c_2;
import g.b.e_2;
import g.b.n;

public interface CitiesService {
    /**
     * The path is "cities", and identity is the only value sent.
     */
    @e_2
    @n("cities")
    b_2<CitiesResponse> fetchCities(@c_2("identity") String identity);
}
