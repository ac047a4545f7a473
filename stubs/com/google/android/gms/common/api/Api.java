// Stand-in for Google Play services' Api, naming a service to add to a GoogleApiClient.
// It only carries a name; no service is reached (no network).
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
