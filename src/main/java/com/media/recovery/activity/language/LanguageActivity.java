/*
 * Lets the user pick from LanguageAdapter's list, starting on the saved code; the adapter holds
 * the pick until Done stores it.
 */
package com.media.recovery.activity.language;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.media.recovery.activity.HomeActivity;

import app.binding.ActivityLanguageBinding;
import base.BaseActivity;
import data.AppPreferences;

/**
 * Language screen from the settings: Done saves the choice and opens the app again in it, Back leaves
 * it unchanged.
 */
public class LanguageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLanguageBinding binding = ActivityLanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LanguageAdapter adapter = new LanguageAdapter(AppPreferences.Companion.getInstance().getLanguage());
        binding.languageList.setLayoutManager(new LinearLayoutManager(this));
        binding.languageList.setAdapter(adapter);

        // Leaving by Back drops the adapter's pick, as only Done writes it.
        binding.backIcon.setOnClickListener(v -> finish());
        binding.doneIcon.setOnClickListener(v -> {
            AppPreferences.Companion.getInstance().setLanguage(adapter.getSelected());
            // A new task with a cleared stack recreates every screen from Home. Each screen then
            // passes through BaseActivity.attachBaseContext again with the new language.
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        });
    }
}
