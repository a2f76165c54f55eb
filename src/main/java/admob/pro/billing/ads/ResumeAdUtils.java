/*
 * Shows app-open ads at two moments: on a splash screen, and when the app comes back to the
 * foreground. It registers for activity callbacks and process start and stop events, and keeps
 * track of the activity on screen. Each resumed activity other than the splash class or AdActivity
 * preloads a resume ad. On process start, loadSplashAd or tryShowAd decide whether to show.
 * Showing checks purchase state, foreground state and ad freshness, then puts up a loading dialog
 * and shows the ad after a short delay. The ad callbacks clear the cached ad, notify adListener
 * and start the next load.
 */
package admob.pro.billing.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import billing.PurchaseManager;

import dialogs.ResumeLoadingDialog;
import dialogs.SplashLoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import adsdk.AdLoadRequest;
import adsdk.FullScreenCallback;

import appopen.OpenAd;

public class ResumeAdUtils implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Lazily created by getInstance, which is synchronized, so the first call from any thread
     * builds the one instance.
     */
    private static volatile ResumeAdUtils instance;

    private Application application;
    /**
     * The activity that ads and dialogs are attached to. It is set on start and resume and cleared
     * when that activity is destroyed.
     */
    private Activity currentActivity;

    private String resumeAdUnitId;
    private String splashAdUnitId;

    /**
     * A cached ad is non-null only between a finished load and the moment it is shown, dismissed
     * or fails to show.
     */
    private OpenAd resumeAd = null;
    private OpenAd splashAd = null;
    /**
     * Replaced by every call to loadAd or loadSplashAd, so it holds only the most recent request's
     * callback.
     */
    private OpenAd.LoadCallback loadCallback;
    /**
     * Receives forwarded ad events. onAdDismissed is also sent as the signal that no ad will be
     * shown (purchased, backgrounded, timed out or failed load).
     */
    private FullScreenCallback adListener;

    /**
     * Static, so the flag is shared across instances. It is true from onAdShowed until dismissal,
     * and tryShowAd will not start a second ad while it is set.
     */
    private static boolean adShowing;

    /**
     * Load times are in milliseconds since the epoch. At 0 the age check in isAdAvailable fails,
     * but the ad is also null then.
     */
    private long resumeAdLoadTime = 0;
    private long splashAdLoadTime = 0;

    private Class splashActivityClass;
    /**
     * When above zero, loadSplashAd posts message 11 after this many milliseconds. A value of 0
     * disables the timeout.
     */
    private int timeoutMillis = 0;
    /**
     * When false, onResume returns at once, so no ad is shown on process start.
     */
    private boolean resumeEnabled = true;

    /**
     * Delivers delayed messages to onTimeoutMessage on the thread that created this object.
     */
    private Handler handler = new Handler(this::onTimeoutMessage);

    Dialog loadingDialog = null;
    /**
     * Set by the timeout message. A splash ad that loads after the timeout is kept but not shown.
     */
    private boolean timedOut = false;


    /**
     * onResume compares these class names with the current activity and skips all ad work on a
     * match.
     */
    private final List<Class> excludedActivities = new ArrayList<>();

    private ResumeAdUtils() {
    }


    /**
     * Show Resume Ad
     */
    private void showResumeAd(Dialog resumeDialog) {

        if (resumeAd == null) {
            return;
        }

        // The callback is installed before show so that every event of this display reaches it.
        resumeAd.setFullScreenCallback(new FullScreenCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                // Clearing the slot lets loadAd(false) below start a new request, because loadAd
                // returns early while a fresh ad is cached.
                resumeAd = null;
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
                adShowing = false;
                loadAd(false);

                // The dialog is dismissed only if its activity is still alive and the dialog is
                // up. A failure while dismissing is only printed.
                if (currentActivity != null && !currentActivity.isDestroyed() && resumeDialog != null && resumeDialog.isShowing()) {
                    try {
                        resumeDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                if (adListener != null) {
                    adListener.onAdFailedToShow(adError);
                }
                if (currentActivity != null && !currentActivity.isDestroyed() && resumeDialog != null && resumeDialog.isShowing()) {
                    try {
                        resumeDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                resumeAd = null;
                adShowing = false;
                loadAd(false);
            }

            @Override
            public void onAdShowed() {
                // Dropping the reference as soon as the ad appears makes isAdAvailable false while
                // it is on screen, so the same ad object is never shown twice.
                adShowing = true;
                resumeAd = null;
            }
        });
        resumeAd.show(currentActivity);

    }

    /**
     * Show Splash Dialog
     */
    private void showSplashDialog() {
        // Returns without showing anything unless the process is at least STARTED, that is, in the
        // foreground.
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        Dialog splashDialog = null;
        try {
            splashDialog = new SplashLoadingDialog(currentActivity);
            try {
                // If the dialog cannot be shown, the listener gets onAdDismissed and no ad is
                // shown. If building the dialog itself throws, the ad is still scheduled, with a
                // null dialog.
                splashDialog.show();
            } catch (Exception e) {
                try {
                    if (adListener != null)
                        adListener.onAdDismissed();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Dialog finalSplashDialog = splashDialog;
        // The ad is shown 800 ms later. The dialog is passed along so it can be closed once show
        // has been called.
        new Handler().postDelayed(() -> showSplashAd(finalSplashDialog), 800);
    }

    /**
     * Show Resume Dialog
     */
    private void showResumeDialog() {
        // The loading dialog is skipped entirely unless an ad is cached and an activity is known.
        if (resumeAd == null || currentActivity == null) {
            return;
        }
        if (PurchaseManager.getInstance().isPurchased()) {
            return;
        }
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        try {
            // Any earlier loading dialog is closed before the field is overwritten, so it is not
            // left on screen without a reference.
            dismissLoadingDialog();

            loadingDialog = new ResumeLoadingDialog(currentActivity);
            try {
                loadingDialog.show();
            } catch (Exception e) {
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Dialog finalLoadingDialog = loadingDialog;
        // The resume ad is shown 1000 ms later. Its callbacks close this dialog on dismissal or on
        // failure to show.
        new Handler().postDelayed(() -> showResumeAd(finalLoadingDialog), 1000);
    }

    /**
     * Example with hours = 4: an ad loaded 3 hours ago gives 10,800,000 < 14,400,000, which is
     * true. An ad exactly 4 hours old gives false.
     */
    private boolean isWithinHours(long loadTime, long hours) {
        long dateDifference = new Date().getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * hours));
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a request with the builder's defaults only. Every load, splash or resume, uses such a
     * request.
     */
    private AdLoadRequest createAdRequest() {
        AdLoadRequest.Builder requestBuilder = new AdLoadRequest.Builder();
        return requestBuilder.build();
    }


    /**
     * ResumeAd singleton getter
     *
     * @return ResumeAd instance
     */
    public static synchronized ResumeAdUtils getInstance() {
        if (instance == null) {
            instance = new ResumeAdUtils();
        }
        return instance;
    }

    private boolean onTimeoutMessage(Message msg) {
        // Only message 11, the splash timeout posted by loadSplashAd, sets the flag. Returning
        // false lets the handler continue with its normal dispatch.
        if (msg.what == 11) {
            timedOut = true;
        }
        return false;
    }

    public void loadSplashAd(String splashAdUnitId) {
        // The flag is reset at the start of every splash attempt, and the unit id is kept for the
        // splash loads that follow.
        timedOut = false;
        this.splashAdUnitId = splashAdUnitId;
        // Purchased users get an immediate onAdDismissed. This check applies only while an
        // activity is known.
        if (currentActivity != null && PurchaseManager.getInstance().isPurchased()) {
            if (adListener != null) {
                adListener.onAdDismissed();
            }
            return;
        }
        // A fresh cached splash ad is shown straight away with no new request.
        if (isAdAvailable(true)) {
            tryShowAd(true);
            return;
        }
        loadCallback =
                new OpenAd.LoadCallback() {
                    @Override
                    public void onAdLoaded(OpenAd ad) {
                        splashAd = ad;
                        splashAdLoadTime = new Date().getTime();
                        // A late ad is stored for a later splash, but the caller is told to move
                        // on.
                        if (timedOut) {
                            if (adListener != null)
                                adListener.onAdDismissed();
                            return;
                        }
                        tryShowAd(true);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (adListener != null)
                            adListener.onAdDismissed();
                    }
                };
        AdLoadRequest request = createAdRequest();
        OpenAd.load(this.application, this.splashAdUnitId, request, 1, loadCallback);
        if (timeoutMillis > 0) {
            // Started after the request is sent, so the timer races the load callback.
            handler.sendEmptyMessageDelayed(11, timeoutMillis);
        }
    }

    public void tryShowAd(boolean isSplash) {

        // Each early exit here reports onAdDismissed, so a caller waiting on the listener is
        // always released.
        if (currentActivity == null || PurchaseManager.getInstance().isPurchased()) {
            if (adListener != null) {
                adListener.onAdDismissed();
            }
            return;
        }

        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            if (adListener != null) {
                adListener.onAdDismissed();
            }
            return;
        }

        // If an ad is already showing or none is cached, the resume path starts a load for next
        // time. The splash path does nothing more and does not call the listener.
        if (adShowing || !isAdAvailable(isSplash)) {
            if (!isSplash) {
                loadAd(false);
            }
        } else {
            if (isSplash) {
                showSplashDialog();
            } else {
                showResumeDialog();
            }
        }
    }

    private void showSplashAd(Dialog splashDialog) {
        // onAdFailedToShow here only forwards the error. The cached splash ad and adShowing are
        // left as they are.
        splashAd.setFullScreenCallback(new FullScreenCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdDismissed() {

                splashAd = null;
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
                adShowing = false;
                // The splash slot is refilled in the background for the next splash screen.
                loadAd(true);
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                if (adListener != null) {
                    adListener.onAdFailedToShow(adError);
                }
            }

            @Override
            public void onAdShowed() {
                adShowing = true;
                splashAd = null;
            }
        });
        // Unlike the resume path, the dialog is closed right after show is called, not when the ad
        // is dismissed.
        splashAd.show(currentActivity);

        if (currentActivity != null && !currentActivity.isDestroyed() && splashDialog != null && splashDialog.isShowing()) {
            try {
                splashDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ------ ActivityLifecycleCallback Methods ------

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // With splashActivityClass null, any activity except AdActivity triggers a load. With it
        // set, the splash activity is skipped as well. Classes are compared by name. loadAd
        // returns early while a fresh ad is cached, so repeated resumes do not stack requests.
        boolean lookUp = false;
        if (splashActivityClass == null && !activity.getClass().getName().equals(AdActivity.class.getName())) {
            lookUp = true;
        } else if (splashActivityClass != null && !activity.getClass().getName().equals(splashActivityClass.getName()) && !activity.getClass().getName().equals(AdActivity.class.getName())) {
            lookUp = true;
        }
        if (lookUp) {
            loadAd(false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity itself is destroyed; onActivityStarted sets it
        // again.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Runs on the process-level ON_START, after an activity's onStart has already set
     * currentActivity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        if (!resumeEnabled) {
            return;
        }
        for (Class excludedActivity : excludedActivities) {
            if (excludedActivity.getName().equals(currentActivity.getClass().getName())) {
                return;
            }
        }
        // On the splash activity, a splash ad is loaded and shown. Any other activity tries the
        // cached resume ad.
        if (splashActivityClass != null && splashActivityClass.getName().equals(currentActivity.getClass().getName())) {
            if (splashAdUnitId == null) {
                Log.e("ResumeAdUtils", "splash ad id must not be null");
            }
            Log.d("ResumeAdUtils", "onStart: load and show splash ads");
            loadSplashAd(splashAdUnitId);
        } else {
            Log.d("ResumeAdUtils", "onStart: show resume ads");
            tryShowAd(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.d("ResumeAdUtils", "onStop: app stop");
    }


    /**
     * Method for loading or fetching a new ad
     */
    public void loadAd(boolean isSplash) {
        // A fresh cached ad in the requested slot means no request is sent.
        if (isAdAvailable(isSplash)) {
            return;
        }
        loadCallback =
                new OpenAd.LoadCallback() {

                    @Override
                    public void onAdLoaded(OpenAd ad) {
                        // The captured isSplash decides which slot and timestamp a finished load
                        // fills.
                        if (!isSplash) {
                            resumeAd = ad;
                            resumeAdLoadTime = (new Date()).getTime();
                        } else {
                            splashAd = ad;
                            splashAdLoadTime = (new Date()).getTime();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("ResumeAdUtils", "onAppOpenAdFailedToLoad: isSplash" + isSplash + " message " + loadAdError.getMessage());

                    }
                };
        // Purchased users never trigger a request while an activity is known. The callback above
        // is still assigned first.
        if (currentActivity != null && PurchaseManager.getInstance().isPurchased()) {
            return;
        }
        AdLoadRequest request = createAdRequest();
        // The unit id follows the slot: splashAdUnitId for splash, resumeAdUnitId otherwise.
        OpenAd.load(
                application, isSplash ? splashAdUnitId : resumeAdUnitId, request, 1, loadCallback);
    }

    // ------ Public Api ------
    public void initialize(Application application, String resumeAdId) {
        this.application = application;
        // Must run before any load, since loads pass the stored Application and activity tracking
        // depends on this registration.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.resumeAdUnitId = resumeAdId;
    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    public boolean isAdAvailable(boolean isSplash) {
        // Example: a splash ad loaded 5 hours ago is still non-null but is reported unavailable.
        // The next load then overwrites it.
        boolean wasLoadTimeLessThanNHoursAgo =
                isWithinHours(
                        isSplash ? splashAdLoadTime : resumeAdLoadTime, 4);
        boolean isAdAvailable = isSplash ? splashAd != null : resumeAd != null;
        return isAdAvailable && wasLoadTimeLessThanNHoursAgo;
    }
}
