// Stand-in for the ad SDK's full-screen ad callback (see README).
package adsdk;

import com.google.android.gms.ads.AdError;

public class FullScreenCallback {
    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdShowed() {
    }
}
