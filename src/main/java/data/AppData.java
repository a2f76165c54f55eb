/*
 * Holds one process-wide set of mutable values that screens read and write directly: a LiveData
 * for the onboarding native ad that a later screen can observe, a tap counter, and a cached
 * interstitial holder. The only instance is created when the class loads and is reached through
 * Companion.getInstance().
 */
package data;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.nativead.NativeAd;

import interstitial.InterstitialAdHolder;

/**
 * State shared by the screens while the app runs: the onboarding native ad, the restored-list tap
 * count and the interstitial cached for those lists.
 */
public final class AppData {
    public static final Companion Companion = new Companion();
    private static final AppData INSTANCE = new AppData();

    private final MutableLiveData<NativeAd> nativeAdOnboarding = new MutableLiveData<>();
    /**
     * Starts at 0, and nothing here bounds or resets it, so callers decide its value.
     */
    private int clickCount;
    private InterstitialAdHolder interstitialAd;

    public MutableLiveData<NativeAd> getNativeAdOnboarding() {
        return nativeAdOnboarding;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public InterstitialAdHolder getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(InterstitialAdHolder interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public static final class Companion {
        private Companion() {
        }

        public AppData getInstance() {
            return INSTANCE;
        }
    }
}
