/*
 * Builds the restored photo list the same way as the audio screen, but picks the folder by SDK
 * level and lays the photos out in a three-column grid.
 */
package com.media.recovery.ui.restored;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

import java.io.File;
import java.util.ArrayList;

import app.recovery.adapter.PhotoAdapter;
import base.FileListActivity;
import model.PhotoFile;
import storage.AppStorageUtils;

/**
 * The restored photos, where the restore wrote them on this SDK; a tap opens one.
 */
public class PhotoRestoredActivity extends FileListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String folder = Environment.DIRECTORY_PICTURES + "/PhotosRecovery";
        ArrayList<PhotoFile> items = new ArrayList<>();
        // From SDK 29 the folder is read directly under the external storage root, for example
        // root/Pictures/PhotosRecovery. Below SDK 29, AppStorageUtils.getFolderPath resolves the
        // same relative name.
        for (File file : listFiles(Build.VERSION.SDK_INT >= 29
                ? new File(Environment.getExternalStorageDirectory(), folder)
                : new File(AppStorageUtils.getFolderPath(this, folder)))) {
            items.add(new PhotoFile(file));
        }
        PhotoAdapter adapter = new PhotoAdapter(this, items);
        // Set before showList attaches the adapter, so the first bind already uses it.
        adapter.setSelectionMode(true);
        showList(R.string.photo, adapter, new GridLayoutManager(this, 3));
    }
}
