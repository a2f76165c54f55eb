/*
 * Screen that only inflates FragmentRestoredBinding and shows its root view; it adds no listeners
 * or other behavior.
 */
package com.media.recovery.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import base.BaseActivity;

import app.binding.FragmentRestoredBinding;

public class PolicyActivity extends BaseActivity {

    private FragmentRestoredBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FragmentRestoredBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
