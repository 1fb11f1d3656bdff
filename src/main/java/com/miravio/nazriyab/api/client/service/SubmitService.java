package com.miravio.nazriyab.api.client.service;

import com.miravio.nazriyab.api.response.SubmitResponse;

import g.b_2;
import g.b.c_2;
import g.b.e_2;
import g.b.n;

public interface SubmitService {
    @e_2
    @n("submit")
    b_2<SubmitResponse> submitFood(@c_2("identity") String identity,
                                   @c_2("food") String food,
                                   @c_2("type") String type,
                                   @c_2("day") String day,
                                   @c_2("city") String city,
                                   @c_2("address") String address,
                                   @c_2("latitude") String latitude,
                                   @c_2("longitude") String longitude,
                                   @c_2("from") String from,
                                   @c_2("mobile") String mobile);
}
