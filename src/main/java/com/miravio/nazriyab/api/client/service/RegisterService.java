package com.miravio.nazriyab.api.client.service;

import com.miravio.nazriyab.api.response.RegisterResponse;

import g.b_2;
import g.b.c_2;
import g.b.e_2;
import g.b.n;

public interface RegisterService {
    @e_2
    @n("register")
    b_2<RegisterResponse> registerDevice(@c_2("type") String type,
                                         @c_2("device") String device,
                                         @c_2("identity") String identity,
                                         @c_2("code") String code,
                                         @c_2("resolution") String resolution,
                                         @c_2("version") String version,
                                         @c_2("sdk") String sdk,
                                         @c_2("operator") String operator);
}
