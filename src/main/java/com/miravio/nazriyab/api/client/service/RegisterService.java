/*
 * Retrofit API posting eight form fields to the register path and mapping the reply onto
 * RegisterResponse. Every value is a String, so callers convert numbers such as the SDK level and
 * version code first, and since Retrofit binds arguments by position to the annotated keys,
 * callers must keep the declared order.
 */
package com.miravio.nazriyab.api.client.service;

import com.miravio.nazriyab.api.response.RegisterResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterService {
    @FormUrlEncoded
    @POST("register")
    Call<RegisterResponse> registerDevice(@Field("type") String type,
                                         @Field("device") String device,
                                         @Field("identity") String identity,
                                         @Field("code") String code,
                                         @Field("resolution") String resolution,
                                         @Field("version") String version,
                                         @Field("sdk") String sdk,
                                         @Field("operator") String operator);
}
