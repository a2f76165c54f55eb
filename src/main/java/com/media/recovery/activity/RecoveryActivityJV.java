/*
 * Scans all of external storage on a background thread for files whose names end in one of the
 * extensions of the chosen type. It groups them by their folder's path and lists one row per
 * folder. One type index picks the extensions, the title and the next screen from three parallel
 * arrays. The folder lists are kept in public static fields, and a folder tap sends only its
 * position.
 */
package com.media.recovery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.media.recovery.activity.activityview.AudioActivity;
import com.media.recovery.activity.activityview.PhotosActivity;
import com.media.recovery.activity.activityview.VideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import app.binding.ActivityScanningBinding;
import app.recovery.adapter.AudioFolderAdapter;
import app.recovery.adapter.PhotoFolderAdapter;
import app.recovery.adapter.VideoFolderAdapter;
import base.FileListActivity;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import model.AudioFile;
import model.AudioFolder;
import model.MediaFile;
import model.MediaFolder;
import model.PhotoFile;
import model.PhotoFolder;
import model.VideoFile;
import model.VideoFolder;

/**
 * Scans external storage for the files of one kind (extra "type": photo 0, video 1, audio 2),
 * groups them by folder and lists the folders; a folder tap opens its files.
 */
public class RecoveryActivityJV extends FileListActivity {
    public static ArrayList<PhotoFolder> photoFolders;
    public static ArrayList<VideoFolder> videoFolders;
    public static ArrayList<AudioFolder> audioFolders;

    /**
     * TITLES and FOLDER_SCREENS must keep this same order, since one type index reads all three
     * arrays.
     */
    private static final String[][] EXTENSIONS = {
            {".jpg", ".jpeg", ".png", ".gif"},
            {".mp4", ".3gp", ".mkv", ".flv"},
            {".mp3", ".m4a", ".wav", ".aac", ".ogg", ".amr"}};
    private static final int[] TITLES = {R.string.photo, R.string.video, R.string.audio};
    private static final Class<?>[] FOLDER_SCREENS = {PhotosActivity.class, VideoActivity.class, AudioActivity.class};

    private final CompositeDisposable disposables = new CompositeDisposable();
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0; a value outside 0 to 2 fails on TITLES[type] below.
        type = getIntent().getIntExtra("type", 0);
        ActivityScanningBinding binding = ActivityScanningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(TITLES[type]);
        binding.backIcon.setOnClickListener(v -> finish());
        // The walk runs on an io thread and showFolders runs on the main thread. An error is only
        // printed, so the screen keeps its scanning layout.
        disposables.add(Single.fromCallable(this::scan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFolders, Throwable::printStackTrace));
    }

    @Override
    protected void onDestroy() {
        // Disposing cuts off delivery of a scan still running, so its result never reaches a
        // destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    /** Folder path → the matching files in it, folders in path order. */
    private Map<String, List<File>> scan() {
        // TreeMap keeps keys in string order, so folder rows come out sorted by path, for example
        // /a/B before /a/b.
        Map<String, List<File>> found = new TreeMap<>();
        collect(Environment.getExternalStorageDirectory(), found);
        return found;
    }

    private void collect(File folder, Map<String, List<File>> found) {
        File[] children = folder.listFiles();
        // null when the folder cannot be read or is not a directory; that branch is skipped rather
        // than treated as an error.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, found);
            } else if (hasExtension(child.getName().toLowerCase(Locale.ROOT))) {
                // The key is the parent folder, not the file, so /x/a.jpg and /x/b.png share the
                // entry /x. A folder with no matching file never gets an entry.
                found.computeIfAbsent(folder.getPath(), path -> new ArrayList<>()).add(child);
            }
        }
    }

    private boolean hasExtension(String name) {
        for (String extension : EXTENSIONS[type]) {
            // A plain suffix test: clip.mp4 matches, clip.mp4.tmp does not.
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns each map entry into one folder object holding its file objects, in the map's path
     * order, so position i in the result is the i-th key.
     */
    private static <F extends MediaFile, D extends MediaFolder<F>> ArrayList<D> toFolders(
            Map<String, List<File>> found, Function<String, D> newFolder, Function<File, F> newFile) {
        ArrayList<D> folders = new ArrayList<>();
        for (Map.Entry<String, List<File>> entry : found.entrySet()) {
            D folder = newFolder.apply(entry.getKey());
            for (File file : entry.getValue()) {
                folder.getFiles().add(newFile.apply(file));
            }
            folders.add(folder);
        }
        return folders;
    }

    private void showFolders(Map<String, List<File>> found) {
        RecyclerView.Adapter<?> adapter;
        // Any type other than 0 or 1 takes the audio branch. Only the matching static list is
        // replaced, and the other two keep earlier results.
        if (type == 0) {
            photoFolders = toFolders(found, PhotoFolder::new, PhotoFile::new);
            adapter = new PhotoFolderAdapter(this, photoFolders, this::openFolder);
        } else if (type == 1) {
            videoFolders = toFolders(found, VideoFolder::new, VideoFile::new);
            adapter = new VideoFolderAdapter(this, videoFolders, this::openFolder);
        } else {
            audioFolders = toFolders(found, AudioFolder::new, AudioFile::new);
            adapter = new AudioFolderAdapter(this, audioFolders, this::openFolder);
        }
        showList(TITLES[type], adapter, new LinearLayoutManager(this));
    }

    private void openFolder(int position) {
        // Only the row position travels in the value extra, so it is an index into the static list
        // that showFolders just set.
        startActivity(new Intent(this, FOLDER_SCREENS[type]).putExtra("value", position));
    }
}
