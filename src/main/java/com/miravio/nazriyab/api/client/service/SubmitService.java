/*
 * Retrofit API posting a food submission as ten form fields to the submit path, with the JSON
 * reply mapped onto SubmitResponse. Coordinates travel as strings like everything else, and
 * because all parameters share one type the compiler cannot catch swapped arguments, so callers
 * must follow the declared order.
 */
package com.miravio.nazriyab.api.client.service;

import com.miravio.nazriyab.api.response.SubmitResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SubmitService {
    @FormUrlEncoded
    @POST("submit")
    Call<SubmitResponse> submitFood(@Field("identity") String identity,
                                   @Field("food") String food,
                                   @Field("type") String type,
                                   @Field("day") String day,
                                   @Field("city") String city,
                                   @Field("address") String address,
                                   @Field("latitude") String latitude,
                                   @Field("longitude") String longitude,
                                   @Field("from") String from,
                                   @Field("mobile") String mobile);
}
