// Stand-in for Google Play services' Scope, an OAuth scope asked for at sign-in.
// It only carries the scope string; nothing is authorised (no sign-in server).
package com.google.android.gms.common.api;

public final class Scope {
    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
