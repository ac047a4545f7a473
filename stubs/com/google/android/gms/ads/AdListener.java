// Stand-in for Google Mobile Ads' AdListener, told about an AdView's ad.
// The methods do nothing; the stand-in AdView never calls them (no ad network).
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }
}
