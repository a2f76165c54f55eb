/*
 * Shows the splash screen, makes sure billing is ready, then loads a splash interstitial or waits
 * a fixed delay before leaving. If billing is not yet initialized, onCreate goes through
 * initBilling, and its callback resumes loadAdThenNavigate on the main thread. Non-purchased users
 * get the splash ad. On a first open they also get a native onboarding ad, which is stored in
 * AppData for the next screen. Purchased users and failed loads store null there instead.
 */
package com.media.recovery.activity;

import admob.pro.billing.ads.AdsManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.media.recovery.activity.language.LanguageFirstOpenKotlin;

import base.BaseActivity;

import billing.PurchaseManager;

import callback.AdCallback;

import data.AppData;
import data.AppPreferences;

import app.binding.ActivitySplashBinding;

public class SplashActivityNew extends BaseActivity {

    private ActivitySplashBinding binding;

    private void loadAdThenNavigate() {
        if (PurchaseManager.getInstance().isPurchased()) {
            // Purchased users skip ads but still see the splash for 3000 ms before moving on.
            new Handler().postDelayed(this::navigateNext, 3000);
        } else {
            // Both onNextAction and onAdFailedToShow call navigateNext, so the splash moves on
            // whether or not the ad is shown.
            AdsManager.getInstance().loadSplashInterstitial(this, "YOUR_SPLASH_AD_UNIT_ID", 20000, 5000, new AdCallback() {

                @Override
                public void onNextAction() {
                    super.onNextAction();
                    navigateNext();
                }

                @Override
                public void onAdFailedToShow(com.google.android.gms.ads.AdError adError) {
                    super.onAdFailedToShow(adError);
                    navigateNext();
                }
            });

            // Nếu người dùng mới thì load luôn native onboarding
            if (AppPreferences.Companion.getInstance().isFirstOpen()) {
                loadNativeOnboardingAd();
            }
        }
    }

    private void initAds() {
        if (PurchaseManager.getInstance().isInitialized()) {
            loadAdThenNavigate();
        } else {
            // The billing status passed to the callback is ignored. runOnUiThread moves the
            // continuation onto the main thread whichever thread initBilling reports on.
            PurchaseManager.getInstance().initBilling(this::onBillingResult, 3000);
        }
    }

    private void onBillingResult(int status) {
        runOnUiThread(this::loadAdThenNavigate);
    }

    private void loadNativeOnboardingAd() {
        if (!PurchaseManager.getInstance().isPurchased()) {
            AdsManager.getInstance().loadNativeAd(this, "YOUR_NATIVE_ONBOARDING_AD_UNIT_ID", new AdCallback() {

                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    AppData.Companion.getInstance().getNativeAdOnboarding().setValue(null);
                }


                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    super.onNativeAdLoaded(nativeAd);
                    AppData.Companion.getInstance().getNativeAdOnboarding().setValue(nativeAd);
                }
            });
        } else {
            AppData.Companion.getInstance().getNativeAdOnboarding().setValue(null);
        }
    }

    private void navigateNext() {
        Intent intent;
        // The same isFirstOpen flag decides both whether the onboarding ad is preloaded and which
        // screen comes next.
        if (AppPreferences.Companion.getInstance().isFirstOpen()) {
            intent = new Intent(this, LanguageFirstOpenKotlin.class);
        } else {
            intent = new Intent(this, HomeActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so back does not return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdsManager.getInstance().setInSplash(true);

        initAds();
    }
}
