/*
 * Opens two other screens from the rows of one static layout; nothing here reads or writes
 * settings itself.
 */
package com.media.recovery.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.media.recovery.activity.PolicyActivity;
import com.media.recovery.activity.language.LanguageActivity;

import base.BaseActivity;

/**
 * Settings: one row for the language screen and one for the privacy policy.
 */
public class SettingActivity extends BaseActivity {

    public static void start(Context context) {
        // Lets callers open this screen without building the Intent themselves.
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        // A language change made there restarts the app from Home in a cleared task, so this
        // screen is not returned to.
        findViewById(R.id.llLanguage).setOnClickListener(v -> startActivity(new Intent(this, LanguageActivity.class)));
        findViewById(R.id.llPolicy).setOnClickListener(v -> startActivity(new Intent(this, PolicyActivity.class)));
    }
}
