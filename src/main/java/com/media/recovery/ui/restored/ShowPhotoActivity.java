/*
 * Loads one local image file into the ivPhoto view with Glide; Back closes the screen.
 */
package com.media.recovery.ui.restored;

import android.os.Bundle;
import android.widget.ImageView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.bumptech.glide.Glide;

import base.BaseActivity;

/**
 * Shows the photo whose path is in the "data" extra.
 */
public class ShowPhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        Glide.with(this).load("file://" + getIntent().getStringExtra("data")).into((ImageView) findViewById(R.id.ivPhoto));
    }
}
