// Stand-in for the ad library's manager (see README): banners and native ads never load, and the splash
// interstitial moves straight on to the next screen.
package admob.pro.billing.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import callback.AdCallback;
import listener.BannerAdListener;

public class AdsManager {
    public static final int ERROR_CODE_NO_FILL = 3;
    private static final AdsManager INSTANCE = new AdsManager();

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    public void setInSplash(boolean inSplash) {
    }

    public void loadBanner(Activity activity, String adUnitId, String position, BannerAdListener listener) {
    }

    public void loadSplashInterstitial(Activity activity, String adUnitId, long timeout, long delay, AdCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onNextAction);
    }

    public void loadNativeAd(Activity activity, String adUnitId, AdCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show for " + adUnitId));
    }

    public void showNativeAd(Activity activity, NativeAd nativeAd, FrameLayout container, View placeholder, int layoutId) {
        container.removeAllViews();
        container.addView(activity.getLayoutInflater().inflate(layoutId, container, false));
        container.setVisibility(View.VISIBLE);
    }
}
