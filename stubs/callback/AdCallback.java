// Stand-in for the ad library's callback class (see README); the app overrides what it needs.
package callback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdCallback {
    public void onNextAction() {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }
}
