// Stand-in for Google Play services' GooglePlayServicesNotAvailableException: thrown by the
// ProviderInstaller stand-in when the Play services package is missing.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    /**
     * Keeps no errorCode field, unlike the Play services class.
     */
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services is not available, result code " + errorCode);
    }
}
