package com.miravio.nazriyab.api.client.parser;

import com.miravio.nazriyab.api.client.ServiceGenerator;
import com.miravio.nazriyab.api.response.ErrorResponse;

import g.E;
import g.G;
import g.j;

import java.io.IOException;
import java.lang.annotation.Annotation;

public class ErrorParser {
    /**
     * Uses the retrofit from the last createService, or the initial one. Returns null when
     * conversion throws IOException.
     */
    public static ErrorResponse parseError(E<?> response) {
        G retrofit = ServiceGenerator.getRetrofit();
        j converter = retrofit.b(
                ErrorResponse.class, new Annotation[0]);
        ErrorResponse error;
        try {
            error = (ErrorResponse) converter.a(response.c());
        } catch (IOException e) {
            return null;
        }
        return error;
    }
}
