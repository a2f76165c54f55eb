/*
 * Wraps each file of the restored audio folder in an AudioFile and hands the list to the shared
 * list screen. An empty or missing folder shows the nodata view.
 */
package com.media.recovery.ui.restored;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

import java.io.File;
import java.util.ArrayList;

import app.recovery.adapter.AudioAdapter;
import base.FileListActivity;
import model.AudioFile;
import storage.AppStorageUtils;

/**
 * The restored audio files in Download/AudiosRecovery; a tap plays one.
 */
public class AudioRestoredActivity extends FileListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<AudioFile> items = new ArrayList<>();
        for (File file : listFiles(new File(AppStorageUtils.getFolderPath(this, "AudiosRecovery")))) {
            items.add(new AudioFile(file));
        }
        AudioAdapter adapter = new AudioAdapter(this, items);
        // Set before showList attaches the adapter, so the first bind already uses it.
        adapter.setSelectionMode(true);
        showList(R.string.audio, adapter, new LinearLayoutManager(this));
    }
}
