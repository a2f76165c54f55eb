// Stand-in for the ad library's interstitial helper (see README): no interstitial ever loads, and showing
// one runs the continuation at once.
package ads;

import android.app.Activity;

import interstitial.InterstitialAdHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdsHelper {
    private AdsHelper() {
    }

    public static void preloadInterstitial(Activity activity, String adUnitId, Function1<InterstitialAdHolder, Unit> onLoaded) {
    }

    public static void showInterstitial(Activity activity, InterstitialAdHolder ad, Function0<Unit> onNext, boolean reload,
                                        Function1<InterstitialAdHolder, Unit> onLoaded, String adUnitId) {
        onNext.invoke();
    }
}
