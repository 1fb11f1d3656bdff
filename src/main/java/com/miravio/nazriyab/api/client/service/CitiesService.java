/*
 * Retrofit API that posts the identity as a form field to the cities path and maps the JSON reply
 * onto CitiesResponse.
 */
package com.miravio.nazriyab.api.client.service;

import com.miravio.nazriyab.api.response.CitiesResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CitiesService {
    @FormUrlEncoded
    @POST("cities")
    Call<CitiesResponse> fetchCities(@Field("identity") String identity);
}
