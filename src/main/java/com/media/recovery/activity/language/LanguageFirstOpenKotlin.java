/*
 * Shares LanguageAdapter with the settings screen, but moves on to the tutorial instead of
 * restarting Home. While the screen is alive it watches a shared native ad value from AppData.
 */
package com.media.recovery.activity.language;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.bribevan.photo.id.photo.card.view.tutorial.TutorialActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import admob.pro.billing.ads.AdsManager;
import app.binding.ActivityLanguageFirstOpenBinding;
import base.BaseActivity;
import data.AppData;
import data.AppPreferences;

/**
 * Language pick on the first open, followed by the tutorial. The onboarding native ad loaded by the
 * splash is shown when there is one; its area is hidden when the load gave none.
 */
public class LanguageFirstOpenKotlin extends BaseActivity {

    /**
     * Kept as a field because showNativeAd runs later, from the observer.
     */
    private ActivityLanguageFirstOpenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLanguageFirstOpenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LanguageAdapter adapter = new LanguageAdapter(AppPreferences.Companion.getInstance().getLanguage());
        binding.languageList.setLayoutManager(new LinearLayoutManager(this));
        binding.languageList.setAdapter(adapter);

        // Observed with this activity as lifecycle owner. The current value arrives when the
        // screen starts, changes arrive while it is active, and the observer goes away on destroy.
        AppData.Companion.getInstance().getNativeAdOnboarding().observe(this, this::showNativeAd);

        binding.doneIcon.setOnClickListener(v -> {
            AppPreferences.Companion.getInstance().setLanguage(adapter.getSelected());
            startActivity(new Intent(this, TutorialActivity.class));
            // Finished so that Back from the tutorial does not return to this screen.
            finish();
        });
    }

    private void showNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            binding.frameLayout.setVisibility(View.GONE);
        } else {
            AdsManager.getInstance().showNativeAd(this, nativeAd, binding.frameLayout, binding.includeNative.root, R.layout.layout_native_onboarding);
        }
    }
}
