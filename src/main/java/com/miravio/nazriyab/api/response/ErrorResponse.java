/*
 * Gson target for an error reply: an error object holding msg and a status that has no getter.
 */
package com.miravio.nazriyab.api.response;

public class ErrorResponse {
    private ErrorDetail error;

    public ErrorDetail getError() {
        return error;
    }

    public class ErrorDetail {
        private String msg;

        public String getMsg() {
            return msg;
        }
        private int status;
    }
}
