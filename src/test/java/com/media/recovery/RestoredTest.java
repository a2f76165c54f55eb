/*
 * Checks the Restored screens under Robolectric, starting from the hub activity that
 * HomeActivity's Restored row opens. Files are planted under external storage in the folders each
 * list is expected to show. A list is then opened, and the test checks its item count, its empty
 * view and the intents its rows start.
 */
package com.media.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.media.recovery.activity.HomeActivity;
import com.media.recovery.ui.restored.AudioRestoredActivity;
import com.media.recovery.ui.restored.PhotoRestoredActivity;
import com.media.recovery.ui.restored.ShowPhotoActivity;
import com.media.recovery.ui.restored.VideoRestoredActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives Bitmap real pixel storage, so the PNG that photo() writes decodes
 * back to its colour and the viewer's centre pixel can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestoredTest {
    private File storage;
    private Activity restored;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        storage = Environment.getExternalStorageDirectory();
        // Access is granted before HomeActivity opens, so the screens under test start with it
        // already held.
        Host.grantAllFilesAccess();
        HomeActivity home = Host.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Host.tap(home, R.id.llRestored);
        restored = Host.openNext();
    }

    @Test
    public void eachRowOpensItsOwnList() {
        Host.tap(restored, R.id.llPhoto);
        assertEquals(PhotoRestoredActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        Host.tap(restored, R.id.llVideo);
        assertEquals(VideoRestoredActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        Host.tap(restored, R.id.llAudio);
        assertEquals(AudioRestoredActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void restoredPhotosAreListedAndOneOpensInTheViewer() throws Exception {
        // The first photo planted must be the one at row 0, so the viewer intent must carry its
        // path.
        File first = photo("photo_recover_1");
        photo("photo_recover_2");
        Activity photos = openList(R.id.llPhoto);
        RecyclerView list = photos.findViewById(R.id.rvFiles);
        assertEquals(2, list.getAdapter().getItemCount());
        Host.tap(list.getChildAt(0).findViewById(R.id.album_card));
        Intent show = Host.nextStarted();
        assertEquals(ShowPhotoActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(first.getPath(), show.getStringExtra("data"));
        ImageView image = Host.open(show).findViewById(R.id.ivPhoto);
        // The drawable is waited for rather than read at once, since it need not be set when the
        // viewer opens.
        Host.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // With a 30 by 30 bitmap the centre pixel is (15, 15), and it must still be the blue that
        // photo() painted.
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void restoredVideoOpensInAPlayerThroughTheFileProvider() throws Exception {
        File video = file("Download/VideosRecovery/VideoRestore_1.mp4");
        RecyclerView list = openList(R.id.llVideo).findViewById(R.id.rvFiles);
        Host.tap(list.getChildAt(0));
        assertViewIntent(video, "video/*");
    }

    @Test
    public void restoredAudioOpensInAPlayerAndAnEmptyListSaysSo() throws Exception {
        Activity empty = openList(R.id.llAudio);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nodata).getVisibility());

        File audio = file("Download/AudiosRecovery/AudioRestore_1.mp3");
        // A second list screen is opened after the file is written, and it must count exactly one
        // row.
        RecyclerView list = openList(R.id.llAudio).findViewById(R.id.rvFiles);
        assertEquals(1, list.getAdapter().getItemCount());
        Host.tap(list.getChildAt(0).findViewById(R.id.album_card));
        assertViewIntent(audio, "audio/*");
    }

    /**
     * Taps a hub row and returns the screen it opens; restored stays the hub, so the audio test
     * can call this twice.
     */
    private Activity openList(int row) throws Exception {
        Host.tap(restored, row);
        return Host.openNext();
    }

    /**
     * Passes only for a chooser wrapping an ACTION_VIEW intent with the given MIME type, the read
     * grant and a content URI whose authority is the package name plus ".provider"; only the end
     * of the URI path is checked, since the provider chooses the rest.
     */
    private static void assertViewIntent(File file, String type) {
        Intent chooser = Host.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(type, view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(file.getName()));
    }

    /**
     * Creates any missing parent folders, then writes three bytes, replacing any file already
     * there.
     */
    private File file(String path) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /**
     * Goes through file() so the folders exist, then overwrites the file with a PNG, for which the
     * quality of 100 has no effect; the names carry no extension, yet the photo test expects both
     * files to be listed.
     */
    private File photo(String name) throws Exception {
        File file = file(Environment.DIRECTORY_PICTURES + "/PhotosRecovery/" + name);
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
