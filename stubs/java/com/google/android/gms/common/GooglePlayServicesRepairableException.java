// Stand-in for Google Play services' GooglePlayServicesRepairableException: declared by the
// ProviderInstaller stand-in, which never throws it.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
