// Stand-in for the ad SDK's app-open ad (see README): every load fails with "no fill", so no ad is shown.
package appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;

import adsdk.AdLoadRequest;
import adsdk.FullScreenCallback;

public class OpenAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    public abstract static class LoadCallback {
        public abstract void onAdLoaded(OpenAd ad);

        public abstract void onAdFailedToLoad(LoadAdError loadAdError);
    }

    public static void load(Context context, String adUnitId, AdLoadRequest request, int orientation, LoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show for " + adUnitId));
    }

    public void setFullScreenCallback(FullScreenCallback callback) {
    }

    public void show(Activity activity) {
    }
}
