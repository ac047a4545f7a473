// Stand-in for Google Play services' ConnectionResult, the reason a connection failed.
// It carries nothing: the stand-in GoogleApiClient never fails (no network, no sign-in server).
package com.google.android.gms.common;

public class ConnectionResult {
}
