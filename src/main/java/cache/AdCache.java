/*
 * Holds at most one interstitial ad in a single shared instance, reached through
 * Companion.getInstance(). getAd returns null until the first setAd, and setAd replaces any ad
 * already held.
 */
package cache;

import interstitial.InterstitialAdHolder;

/**
 * The one interstitial slot that Home and the file screens share.
 */
public final class AdCache {
    public static final Companion Companion = new Companion();
    private static final AdCache INSTANCE = new AdCache();

    private InterstitialAdHolder ad;

    public InterstitialAdHolder getAd() {
        return ad;
    }

    public void setAd(InterstitialAdHolder ad) {
        this.ad = ad;
    }

    public static final class Companion {
        private Companion() {
        }

        public AdCache getInstance() {
            return INSTANCE;
        }
    }
}
