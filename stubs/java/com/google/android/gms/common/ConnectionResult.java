// Stand-in for Google Play services' ConnectionResult: the result codes GoogleApiAvailability's
// stand-in answers.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
