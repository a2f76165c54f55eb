/*
 * Shows a screen with three entries that open the restored photo, video or audio lists, with an
 * interstitial ad on alternate taps. Each time the screen resumes, loadInterstitialAd caches an ad
 * in the AppData singleton unless the user has purchased or an ad is already cached. The click
 * handlers read the click counter kept in AppData, not in this activity. On an even count they
 * show the cached ad and open the target screen from its callback; on an odd count they open the
 * screen directly.
 */
package com.media.recovery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.media.recovery.ui.restored.AudioRestoredActivity;
import com.media.recovery.ui.restored.PhotoRestoredActivity;
import com.media.recovery.ui.restored.VideoRestoredActivity;

import ads.AdsHelper;

import base.BaseActivity;

import billing.PurchaseManager;

import data.AppData;

import app.binding.FragmentRestoredBinding;

public class RestoredActivity extends BaseActivity {

    private FragmentRestoredBinding binding;

    private void loadInterstitialAd() {
        // Returning early when an ad is already cached keeps an unused ad from being replaced by a
        // new load.
        if (PurchaseManager.getInstance().isPurchased() || AppData.Companion.getInstance().getInterstitialAd() != null) return;
        AdsHelper.preloadInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", ad -> {
            AppData.Companion.getInstance().setInterstitialAd(ad);
            return null;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Khởi tạo view binding
        binding = FragmentRestoredBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Xử lý status bar
        Window window = getWindow();
        // Clearing the translucent flag and drawing system bar backgrounds are both needed, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.main_color));

        // Thiết lập các sự kiện click
        binding.llPhoto.setOnClickListener(this::onPhotoClicked);
        binding.llVideo.setOnClickListener(this::onVideoClicked);
        binding.llAudio.setOnClickListener(this::onAudioClicked);
        binding.ivBack.setOnClickListener(this::onCloseClicked);
    }

    private void onAudioClicked(View v) {
        // With the counter at 0, the ad path runs and the counter becomes 1. The next tap sees 1,
        // opens the screen directly, and sets it to 2.
        if (AppData.Companion.getInstance().getClickCount() % 2 == 0) {
            // The screen starts inside the callback, so navigation waits for the ad flow. The
            // cached ad is cleared because it has been used, and the later lambda stores any
            // replacement ad handed back.
            AdsHelper.showInterstitial(this, AppData.Companion.getInstance().getInterstitialAd(), () -> {
                AppData.Companion.getInstance().setInterstitialAd(null);
                startActivity(new Intent(this, AudioRestoredActivity.class));
                return null;
            }, true, ad -> {
                AppData.Companion.getInstance().setInterstitialAd(ad);
                return null;
            }, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        } else {
            startActivity(new Intent(this, AudioRestoredActivity.class));
        }
        // The increment runs as soon as the branch is entered, before the ad callback fires, so
        // the next tap already sees the new count.
        AppData.Companion.getInstance().setClickCount(AppData.Companion.getInstance().getClickCount() + 1);
    }

    private void onVideoClicked(View v) {
        if (AppData.Companion.getInstance().getClickCount() % 2 == 0) {
            AdsHelper.showInterstitial(this, AppData.Companion.getInstance().getInterstitialAd(), () -> {
                AppData.Companion.getInstance().setInterstitialAd(null);
                startActivity(new Intent(this, VideoRestoredActivity.class));
                return null;
            }, true, ad -> {
                AppData.Companion.getInstance().setInterstitialAd(ad);
                return null;
            }, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        } else {
            startActivity(new Intent(this, VideoRestoredActivity.class));
        }
        AppData.Companion.getInstance().setClickCount(AppData.Companion.getInstance().getClickCount() + 1);
    }

    private void onPhotoClicked(View v) {
        if (AppData.Companion.getInstance().getClickCount() % 2 == 0) {
            AdsHelper.showInterstitial(this, AppData.Companion.getInstance().getInterstitialAd(), () -> {
                AppData.Companion.getInstance().setInterstitialAd(null);
                startActivity(new Intent(this, PhotoRestoredActivity.class));
                return null;
            }, true, ad -> {
                AppData.Companion.getInstance().setInterstitialAd(ad);
                return null;
            }, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        } else {
            startActivity(new Intent(this, PhotoRestoredActivity.class));
        }
        AppData.Companion.getInstance().setClickCount(AppData.Companion.getInstance().getClickCount() + 1);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling this on resume refills the cache after returning from a target screen that used
        // up the previous ad.
        loadInterstitialAd();
    }
}
