/*
 * Lists the videos already restored into the VideosRecovery folder under the shared Download
 * folder. Each file found becomes a VideoFile, and the adapter gets them with selection mode
 * switched on. The base class then shows them in a vertical list titled with the video string.
 */
package com.media.recovery.ui.restored;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

import java.io.File;
import java.util.ArrayList;

import adapter.VideoAdapter;
import base.FileListActivity;
import model.VideoFile;
import storage.AppStorageUtils;

/**
 * The restored videos in Download/VideosRecovery; a tap plays one.
 */
public class VideoRestoredActivity extends FileListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<VideoFile> items = new ArrayList<>();
        for (File file : listFiles(new File(AppStorageUtils.getFolderPath(this, "VideosRecovery")))) {
            items.add(new VideoFile(file));
        }
        VideoAdapter adapter = new VideoAdapter(this, items);
        adapter.setSelectionMode(true);
        showList(R.string.video, adapter, new LinearLayoutManager(this));
    }
}
