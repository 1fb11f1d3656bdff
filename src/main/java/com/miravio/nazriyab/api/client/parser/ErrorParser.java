/*
 * Turns the error body of a failed Retrofit response into an ErrorResponse through the converter
 * of ServiceGenerator's latest Retrofit, so the same Gson setup parses it. An IOException while
 * converting yields null, so callers must check before reading the error detail.
 */
package com.miravio.nazriyab.api.client.parser;

import com.miravio.nazriyab.api.client.ServiceGenerator;
import com.miravio.nazriyab.api.response.ErrorResponse;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;

public class ErrorParser {
    public static ErrorResponse parseError(Response<?> response) {
        Retrofit retrofit = ServiceGenerator.getRetrofit();
        Converter<ResponseBody, ErrorResponse> converter = retrofit.responseBodyConverter(
                ErrorResponse.class, new Annotation[0]);
        ErrorResponse error;
        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            return null;
        }
        return error;
    }
}
