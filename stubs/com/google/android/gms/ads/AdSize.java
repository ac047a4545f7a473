// Stand-in for Google Mobile Ads' AdSize, the banner sizes the game picks from.
// The constants only tell the sizes apart; no ad of any size is shown (no ad network).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LEADERBOARD = new AdSize();

    private AdSize() {
    }
}
