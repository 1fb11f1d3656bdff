/*
 * Retrofit API posting identity, item, type and the coordinates as form fields to the rate path,
 * with the JSON reply mapped by Gson onto RateResponse, whose rate object carries msg, status,
 * ratem and ratep.
 */
package com.miravio.nazriyab.api.client.service;

import com.miravio.nazriyab.api.response.RateResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RateService {
    @FormUrlEncoded
    @POST("rate")
    Call<RateResponse> fetchRate(@Field("identity") String identity,
                                @Field("item") String item,
                                @Field("type") String type,
                                @Field("latitude") String latitude,
                                @Field("longitude") String longitude);
}
