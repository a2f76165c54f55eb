/*
 * Asks the user for broad storage access and, once it is granted, creates the three recovery
 * folders and closes. On Android 11 and later, a tap on the allow button opens the system
 * all-files-access settings screen through an activity-result launcher, and the grant is checked
 * when that screen returns. On older versions it requests WRITE_EXTERNAL_STORAGE at runtime and
 * checks the grant in onRequestPermissionsResult. Both routes end the same way: createMediaFolders
 * and then finish.
 */
package com.media.recovery.activity.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.io.File;

import base.BaseActivity;

import app.binding.PermissionActivityBinding;

import storage.AppStorageUtils;

public class PermissionActivity extends BaseActivity
{
    /**
     * A result launcher must be registered before the activity reaches STARTED, so it is
     * registered in the constructor and not in a click handler.
     */
    private final ActivityResultLauncher<Intent> permissionLauncher;


    private PermissionActivityBinding binding;

    public PermissionActivity()
    {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onManageStorageResult
        );
    }

    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, PermissionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Each folder is created only when missing, and mkdirs also creates any missing parent
     * folders; folders that already exist are left as they are.
     */
    private void createMediaFolders()
    {
        // Tạo thư mục cho audio
        File audioFolder = new File(AppStorageUtils.getFolderPath(this, "AudiosRecovery"));
        if (!audioFolder.exists())
        {
            audioFolder.mkdirs();
        }

        // Tạo thư mục cho video
        File videoFolder = new File(AppStorageUtils.getFolderPath(this, "VideosRecovery"));
        if (!videoFolder.exists())
        {
            videoFolder.mkdirs();
        }

        // Tạo thư mục cho photo
        File photoFolder = new File(AppStorageUtils.getFolderPath(this, "PhotosRecovery"));
        if (!photoFolder.exists())
        {
            photoFolder.mkdirs();
        }
    }

    /**
     * The settings screen does not report the grant through its result, so the ActivityResult is
     * ignored and the live permission state is queried instead. If the user returns without
     * granting, the activity stays open.
     */
    private void onManageStorageResult(ActivityResult result)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            if (Environment.isExternalStorageManager())
            {
                createMediaFolders();
                finish();
            }
        }
    }

    private void onCloseClicked(View view)
    {
        finish();
    }

    /**
     * On Android 11 and later WRITE_EXTERNAL_STORAGE no longer grants broad access, so the
     * all-files-access screen is used there instead.
     */
    private void onGrantClicked(View view)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            requestAllFilesAccess();
        }
        else
        {
            // The request code 11365 must match the one checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    11365
            );
        }
    }

    /**
     * Tries the settings page for this package first. If launching it throws, for example because
     * no activity handles that action, it falls back to the general all-files-access list, where
     * the user picks the app.
     */
    private void requestAllFilesAccess()
    {
        try
        {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            permissionLauncher.launch(intent);
        }
        catch (Exception e)
        {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            permissionLauncher.launch(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = PermissionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imgClose.setOnClickListener(this::onCloseClicked);
        binding.txtAllow.setOnClickListener(this::onGrantClicked);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    )
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only one permission is requested, so at most one result is granted. An empty
        // grantResults array, as on a cancelled request, does nothing and leaves the activity
        // open.
        if (requestCode == 11365)
        {
            for (int result : grantResults)
            {
                if (result == PackageManager.PERMISSION_GRANTED)
                {
                    createMediaFolders();
                    finish();
                }
            }
        }
    }
}
