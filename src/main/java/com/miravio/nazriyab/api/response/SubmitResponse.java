/*
 * Gson target for the submit reply, whose submit object exposes msg and status; getSubmit returns
 * null if that key is missing.
 */
package com.miravio.nazriyab.api.response;

public class SubmitResponse {
    private SubmitResult submit;

    public SubmitResult getSubmit() {
        return submit;
    }

    public class SubmitResult {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public int getStatus() {
            return status;
        }

        private int status;
    }
}
