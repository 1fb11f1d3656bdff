/*
 * Retrofit API posting identity, latitude and longitude as form fields to the location path;
 * Call<Void> means any response body is ignored.
 */
package com.miravio.nazriyab.api.client.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LocationService {
    @FormUrlEncoded
    @POST("location")
    Call<Void> updateLocation(@Field("identity") String identity,
                             @Field("latitude") String latitude,
                             @Field("longitude") String longitude);
}
