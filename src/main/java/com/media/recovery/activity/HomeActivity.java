/*
 * Home screen that sends taps on the photo, video and audio cards to a recovery screen, each tap
 * gated by storage access and an interstitial ad from a shared cache. onCreate inflates the
 * binding, preloads an interstitial only when no purchase is recorded and the cache is empty,
 * colors the status bar, loads or hides the banner, then wires the listeners. Each media card
 * checks permission, shows the cached ad, then on completion empties the cache and starts
 * RecoveryActivityJV with a "type" extra. Android 11 and later use PermissionActivity and
 * all-files access. Older versions request permission with code 999, and the result either creates
 * the recovery folders or opens a dialog that leads to app settings.
 */
package com.media.recovery.activity;

import admob.pro.billing.ads.AdsManager;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import billing.PurchaseManager;

import cache.AdCache;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.media.recovery.activity.permission.PermissionActivity;
import com.media.recovery.activity.setting.SettingActivity;

import app.binding.ActivityMainNewBinding;

import ads.AdsHelper;

import interstitial.InterstitialAdHolder;

import java.io.File;

import kotlin.Unit;

import listener.BannerAdListener;

import storage.AppStorageUtils;

public class HomeActivity extends BaseActivity {

    /**
     * Set in onCreate before loadBannerAd and setupClickListeners run, since both read views from
     * it.
     */
    private ActivityMainNewBinding binding;

    private void loadInterstitialAd() {

        // A recorded purchase skips preloading entirely, so the cache stays null for purchasers
        // unless something else fills it.
        if (!PurchaseManager.getInstance().isPurchased()) {
            // Preloads only into an empty cache, so a held ad is never replaced by a second
            // request.
            if (AdCache.Companion.getInstance().getAd() == null) {
                AdsHelper.preloadInterstitial(
                        this,
                        "YOUR_INTERSTITIAL_AD_UNIT_ID",
                        ad -> storeLoadedAd(ad)
                );
            }
        }
    }

    /**
     * Fills the shared cache for whichever card is tapped first. The null return only satisfies
     * the Unit callback type.
     */
    private static Unit storeLoadedAd(InterstitialAdHolder ad) {
        AdCache.Companion.getInstance().setAd(ad);
        return null;
    }

    private void requestStoragePermission() {
        // API 30 and above check all-files access rather than runtime permissions, so the request
        // goes through a separate screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ → use custom permission activity
            PermissionActivity.start(this);
        } else {
            // The request code 999 must match the check in onRequestPermissionsResult, or the
            // folder setup and denial dialog never run.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    999
            );
        }

    }


    /**
     * Each card routes to its own handler. The help and drawer icons open the manual dialog and
     * settings without any permission check.
     */
    private void setupClickListeners() {

        binding.audioCard.setOnClickListener(
                this::onAudioRecoveryClick);

        binding.photoCard.setOnClickListener(
                this::onPhotoRecoveryClick);

        binding.videoCard.setOnClickListener(
                this::onVideoRecoveryClick);

        binding.restoredCard.setOnClickListener(
                this::onRestoredClick);

        binding.helpIcon.setOnClickListener(
                this::onManualUseClick);

        binding.drawerIcon.setOnClickListener(
                this::onSettingsClick);
    }

    private void onPhotoRecoveryClick(View v) {
        if (hasStoragePermission()) {
            // Passes whatever the cache holds, which may be null. The store callback puts any
            // holder the helper hands back into the cache for the next tap.
            AdsHelper.showInterstitial(
                    this,
                    AdCache.Companion.getInstance().getAd(),
                    this::launchPhotoRecovery,
                    true,
                    ad -> storeAdForPhotoRecovery(ad),
                    "YOUR_INTERSTITIAL_AD_UNIT_ID"
            );
        } else {
            requestStoragePermission();
        }
    }

    private Unit launchPhotoRecovery() {
        // Empties the cache before launching, so a later tap gets null or a newly stored holder
        // rather than the one just used.
        AdCache.Companion.getInstance().setAd(null);
        Intent i = new Intent(this, RecoveryActivityJV.class);
        // The receiving screen reads this key. The photo card sends 0, the video card 1 and the
        // audio card 2.
        i.putExtra("type", 0);
        startActivity(i);
        return null;
    }

    /**
     * Same cache write as storeLoadedAd; returns null to fit the Unit callback.
     */
    private static Unit storeAdForPhotoRecovery(InterstitialAdHolder ad) {
        AdCache.Companion.getInstance().setAd(ad);
        return null;
    }

    /**
     * Same flow as the photo card, with type 1.
     */
    private void onVideoRecoveryClick(View v) {
        if (hasStoragePermission()) {
            AdsHelper.showInterstitial(
                    this,
                    AdCache.Companion.getInstance().getAd(),
                    this::launchVideoRecovery,
                    true,
                    ad -> storeAdForVideoRecovery(ad),
                    "YOUR_INTERSTITIAL_AD_UNIT_ID"
            );
        } else {
            requestStoragePermission();
        }
    }

    private Unit launchVideoRecovery() {
        AdCache.Companion.getInstance().setAd(null);
        Intent i = new Intent(this, RecoveryActivityJV.class);
        i.putExtra("type", 1);
        startActivity(i);
        return null;
    }

    private static Unit storeAdForVideoRecovery(InterstitialAdHolder ad) {
        AdCache.Companion.getInstance().setAd(ad);
        return null;
    }

    /**
     * Same flow as the photo card, with type 2.
     */
    private void onAudioRecoveryClick(View v) {
        if (hasStoragePermission()) {
            AdsHelper.showInterstitial(
                    this,
                    AdCache.Companion.getInstance().getAd(),
                    this::launchAudioRecovery,
                    true,
                    ad -> storeAdForAudioRecovery(ad),
                    "YOUR_INTERSTITIAL_AD_UNIT_ID"
            );
        } else {
            requestStoragePermission();
        }
    }

    private Unit launchAudioRecovery() {
        AdCache.Companion.getInstance().setAd(null);
        Intent i = new Intent(this, RecoveryActivityJV.class);
        i.putExtra("type", 2);
        startActivity(i);
        return null;
    }

    private static Unit storeAdForAudioRecovery(InterstitialAdHolder ad) {
        AdCache.Companion.getInstance().setAd(ad);
        return null;
    }

    /**
     * The restored-files card needs storage access but opens its screen without showing an ad.
     */
    private void onRestoredClick(View v) {
        if (hasStoragePermission()) {
            openRestoredActivity();
        } else {
            requestStoragePermission();
        }
    }

    private void onManualUseClick(View v) {
        showManualUseDialog();
    }

    private void onSettingsClick(View v) {
        SettingActivity.start(this);
    }

    private void showManualUseDialog() {

        Dialog dialog = new Dialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_manual_use);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before ivClose is looked up from the inflated layout.
        dialog.show();

        ImageView ivClose = dialog.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> dismissManualDialog(dialog, v));
    }

    private static void dismissManualDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflation must precede every step below that touches binding views.
        binding = ActivityMainNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadInterstitialAd();

        Window window = getWindow();
        // The translucent flag is cleared and the bar-background flag added because
        // setStatusBarColor has no effect without them.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.main_color));

        loadBannerAd();

        setupClickListeners();

        // Marks the title selected; a TextView with marquee ellipsizing scrolls only while
        // selected.
        binding.title.setSelected(true);
    }

    private void loadBannerAd() {
        if (PurchaseManager.getInstance().isPurchased()) {
            // Purchasers get the banner container hidden and no banner request.
            binding.frameLayout.setVisibility(View.GONE);
        } else {
            AdsManager.getInstance().loadBanner(
                    this,
                    "YOUR_BANNER_AD_UNIT_ID",
                    "bottom",
                    new BannerAdListener()
            );

        }

    }


    /**
     * Before API 30, both READ and WRITE must be granted; a single denial returns false and the
     * tap leads to a permission request instead.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void openRestoredActivity() {
        Intent i = new Intent(this, RestoredActivity.class);
        startActivity(i);
    }

    private void showAccessPermissionDialog() {

        Dialog dialog = new Dialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_access_permission);
        dialog.setCanceledOnTouchOutside(false);

        // Sizes the dialog to 90% of the screen on each axis; for example, a 1080 by 2400 display
        // gives 972 by 2160 pixels, truncated by the int cast.
        final int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        final int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.9);

        // getWindow can return null, so setLayout runs only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, height);
        }

        dialog.findViewById(R.id.tvCancel).setOnClickListener(v -> dismissAccessDialog(dialog, v));
        // Settings are opened before dismissing, so the dialog closes as the settings screen comes
        // up.
        dialog.findViewById(R.id.tvGoToSetting).setOnClickListener(v -> openSettingsAndDismiss(dialog, v));

        dialog.show();
    }

    private static void dismissAccessDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void openSettingsAndDismiss(Dialog dialog, View v) {
        openAppSettings();
        dialog.dismiss();
    }

    private void openAppSettings() {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI naming this app makes the details action open this app's own settings
        // page.
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(i);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results with other codes pass through unchanged after the super call.
        if (requestCode == 999) {
            // Each entry is handled on its own. An empty array, as when the request is
            // interrupted, does nothing, and each denied entry opens another dialog.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {

                    File audiosFolder = new File(AppStorageUtils.getFolderPath(this, "AudiosRecovery"));
                    // The exists check makes a repeat run harmless; mkdirs also creates any
                    // missing parent directories.
                    if (!audiosFolder.exists()) audiosFolder.mkdirs();

                    File videosFolder = new File(AppStorageUtils.getFolderPath(this, "VideosRecovery"));
                    if (!videosFolder.exists()) videosFolder.mkdirs();

                    File photosFolder = new File(AppStorageUtils.getFolderPath(this, "PhotosRecovery"));
                    if (!photosFolder.exists()) photosFolder.mkdirs();

                } else {
                    showAccessPermissionDialog();
                }

            }

        }
    }

}
