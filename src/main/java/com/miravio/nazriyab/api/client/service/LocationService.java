package com.miravio.nazriyab.api.client.service;

import g.b_2;
import g.b.c_2;
import g.b.e_2;
import g.b.n;

public interface LocationService {
    @e_2
    @n("location")
    b_2<Void> updateLocation(@c_2("identity") String identity,
                             @c_2("latitude") String latitude,
                             @c_2("longitude") String longitude);
}
