// Stand-in for Google Mobile Ads' AdRequest, a request for an ad.
// It carries nothing: it is never sent (no ad network).
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
