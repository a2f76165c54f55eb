/*
 * Prepares process-wide state once at startup: the preferences store and the resume ad helper.
 */
package com.media.recovery;

import android.app.Application;

import admob.pro.billing.ads.ResumeAdUtils;
import data.AppPreferences;

/**
 * Sets up the stored preferences and registers app-open ads for the whole process.
 */
public class RecoveryApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first, because every activity reads the saved language from it in
        // attachBaseContext, and Application.onCreate runs before any activity is created.
        AppPreferences.Companion.init(this);
        ResumeAdUtils.getInstance().initialize(this, "YOUR_RESUME_AD_UNIT_ID");
    }
}
