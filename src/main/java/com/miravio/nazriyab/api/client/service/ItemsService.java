package com.miravio.nazriyab.api.client.service;

import e.T;

import g.b_2;
import g.b.c_2;
import g.b.e_2;
import g.b.n;

public interface ItemsService {
    @e_2
    @n("items")
    b_2<T> fetchItems(@c_2("identity") String identity,
                                        @c_2("city") String city,
                                        @c_2("limit") String limit,
                                        @c_2("from") String from,
                                        @c_2("version") String ver);
}
