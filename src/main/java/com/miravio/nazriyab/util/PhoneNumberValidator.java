/*
 * Accepts only 11-character strings starting with "09"; later characters go unchecked, and a null
 * argument throws.
 */
package com.miravio.nazriyab.util;

public class PhoneNumberValidator {
    public static boolean isValidPhoneNumber(String phone_number) {
        return phone_number.length() == 11 && phone_number.charAt(0) == '0' && phone_number.charAt(1) == '9';
    }
}
