/*
 * Gson target for the register reply: a register object with device and status getters, while its
 * msg field has no getter and cannot be read.
 */
package com.miravio.nazriyab.api.response;

public class RegisterResponse {
    private RegisterResult register;

    public RegisterResult getRegister() {
        return register;
    }

    public class RegisterResult {
        private String device;

        public String getDevice() {
            return device;
        }

        public int getStatus() {
            return status;
        }

        private String msg;
        private int status;
    }

}
