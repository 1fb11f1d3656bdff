package com.miravio.nazriyab.api.client.service;

import com.miravio.nazriyab.api.response.RateResponse;

import g.b_2;
import g.b.c_2;
import g.b.e_2;
import g.b.n;

public interface RateService {
    @e_2
    @n("rate")
    b_2<RateResponse> fetchRate(@c_2("identity") String identity,
                                @c_2("item") String item,
                                @c_2("type") String type,
                                @c_2("latitude") String latitude,
                                @c_2("longitude") String longitude);
}
