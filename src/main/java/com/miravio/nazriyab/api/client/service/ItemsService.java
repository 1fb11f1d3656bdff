/*
 * Retrofit API posting identity, city, limit, from and version as form fields to the items path;
 * the body comes back raw as ResponseBody, bypassing Gson, so the caller parses it.
 */
package com.miravio.nazriyab.api.client.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ItemsService {
    @FormUrlEncoded
    @POST("items")
    Call<ResponseBody> fetchItems(@Field("identity") String identity,
                                        @Field("city") String city,
                                        @Field("limit") String limit,
                                        @Field("from") String from,
                                        @Field("version") String ver);
}
