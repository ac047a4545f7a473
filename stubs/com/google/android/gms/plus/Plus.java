// Stand-in for Google Play services' Plus entry point: only the API and login scope that
// are added to a GoogleApiClient. No Google+ service is reached (no network, no sign-in server).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Plus {
    public static final Api API = new Api("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("plus.login");

    private Plus() {
    }
}
