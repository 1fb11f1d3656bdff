/*
 * Gson target for the rate reply. The nested rate object exposes msg, status and two ints, ratem
 * and ratep; a missing rate key leaves getRate null, and a missing int field reads as 0.
 */
package com.miravio.nazriyab.api.response;

public class RateResponse {

    private RateResult rate;

    public RateResult getRate() {
        return rate;
    }

    public class RateResult {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public int getRatem() {
            return ratem;
        }

        public int getRatep() {
            return ratep;
        }

        public int getStatus() {
            return status;
        }

        private int ratem;
        private int ratep;
        private int status;
    }
}
