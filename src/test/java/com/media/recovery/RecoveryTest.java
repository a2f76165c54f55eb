/*
 * Runs each scan end to end on files written into the emptied external storage. A Home card starts
 * the scan and the folders it finds are listed. One folder's files are opened, two are selected
 * and restored, and both the success text and the copies on disk are checked. All-files access is
 * granted first so that the cards skip the permission screen. The static folder lists on
 * RecoveryActivityJV show which files each scan matched.
 */
package com.media.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.media.recovery.activity.HomeActivity;
import com.media.recovery.activity.RecoveryActivityJV;

import app.binding.ActivityScanningBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecoveryTest {
    private File storage;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        storage = Environment.getExternalStorageDirectory();
        Host.grantAllFilesAccess();
        home = Host.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    @Test
    public void photosAreScannedByFolderAndRestoredAsJpegIntoPicturesPhotosRecovery() throws Exception {
        photo("DCIM/Camera/a.jpg");
        // Holds JPEG data under an upper-case PNG extension. It must still be listed, because the
        // restore below selects two Camera files.
        photo("DCIM/Camera/b.PNG");
        photo("Pictures/Screens/c.jpeg");
        // Not a photo, so it must add neither a folder nor a file to the photo scan.
        file("DCIM/Camera/clip.mp4");
        Activity folders = scan(R.id.llScanPhoto);
        // The folders are DCIM/Camera and Pictures/Screens. Camera must come first, and its row
        // shows only the last path segment.
        assertEquals(2, RecoveryActivityJV.photoFolders.size());
        assertEquals(new File(storage, "DCIM/Camera").getPath(), RecoveryActivityJV.photoFolders.get(0).getPath());
        assertEquals("Camera", text(row(folders, 0), R.id.tvList));

        Activity grid = openFolder(folders, 0);
        assertEquals("/Camera", text(grid.getWindow().getDecorView(), R.id.tvTitleList));
        ImageView thumb = row(grid, 0).findViewById(R.id.iv_image);
        // Thumbnails load in the background, so the looper runs until the red centre appears or 10
        // s pass. The assertion then fails with a message if it never did.
        Host.idleUntil(() -> isRed(thumb.getDrawable()));
        assertTrue("Glide shows the photo itself", isRed(thumb.getDrawable()));

        // Photo cells are selected through album_card, and the copies go to Pictures rather than
        // Download.
        File[] restored = restore(grid, R.id.album_card, "Pictures/PhotosRecovery", 2);
        for (File copy : restored) {
            assertNotNull(BitmapFactory.decodeFile(copy.getPath()));
        }
    }

    @Test
    public void videosAreRestoredIntoDownloadVideosRecovery() throws Exception {
        file("Movies/a.mp4");
        file("Movies/b.mkv");
        file("DCIM/c.3gp");
        // A text file beside the videos must be skipped, which leaves Movies with two files.
        file("Movies/notes.txt");
        Activity folders = scan(R.id.llScanVideo);
        assertEquals(2, RecoveryActivityJV.videoFolders.size());
        // Index 1 is Movies (a.mp4, b.mkv) and index 0 is DCIM with c.3gp; a tap target of 0 taps
        // whole rows.
        assertEquals(2, RecoveryActivityJV.videoFolders.get(1).getFiles().size());
        restore(openFolder(folders, 1), 0, "Download/VideosRecovery", 2);
    }

    @Test
    public void audioIsRestoredIntoDownloadAudiosRecovery() throws Exception {
        file("Music/a.mp3");
        file("Music/b.m4a");
        file("Recordings/c.amr");
        Activity folders = scan(R.id.llScanAudio);
        assertEquals(2, RecoveryActivityJV.audioFolders.size());
        // Folder 0 is expected to be Music with its two files; audio rows are selected through
        // their check box.
        restore(openFolder(folders, 0), R.id.cbSelect, "Download/AudiosRecovery", 2);
    }

    @Test
    public void aPhotoThatDoesNotDecodeIsNotCountedAndTheOthersAreStillRestored() throws Exception {
        // Text bytes under a .jpg name: listed by name, but not decodable as an image.
        file("DCIM/a.jpg");
        photo("DCIM/b.jpg");
        Activity grid = openFolder(scan(R.id.llScanPhoto), 0);
        // Two files are selected, but only the decodable one is counted and copied.
        File[] restored = restore(grid, R.id.album_card, "Pictures/PhotosRecovery", 1);
        assertNotNull(BitmapFactory.decodeFile(restored[0].getPath()));
    }

    @Test
    public void scanningScreenBindsEachTextToItsOwnView() {
        ActivityScanningBinding scanning = ActivityScanningBinding.inflate(home.getLayoutInflater());
        assertEquals(R.id.tvTitle, scanning.titleText.getId());
        assertEquals(R.id.tvTotalFile, scanning.statusText.getId());
        assertEquals(R.id.tvNote, scanning.noteText.getId());
        assertEquals(R.id.tvOpenFile, scanning.openFileText.getId());
    }

    @Test
    public void restoreWithNothingSelectedOnlyAsksForASelection() throws Exception {
        file("Music/a.mp3");
        Activity audio = openFolder(scan(R.id.llScanAudio), 0);
        Host.tap(audio, R.id.btnRestore);
        // A restore tap with no selection shows a toast and starts nothing, so nextStarted finds
        // null.
        assertEquals(audio.getString(R.string.please_select_item), ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
    }

    @Test
    public void scanThatFindsNothingSaysSo() throws Exception {
        file("Music/notes.txt");
        Activity folders = scan(R.id.llScanPhoto);
        assertEquals(View.VISIBLE, folders.findViewById(R.id.nodata).getVisibility());
        assertEquals(View.GONE, folders.findViewById(R.id.rvFiles).getVisibility());
    }

    /** Taps the Home card and waits for the scan to list the folders. */
    private Activity scan(int card) throws Exception {
        Host.tap(home, card);
        Activity scanning = Host.openNext();
        // rvFiles is absent from the scanning screen until the results are shown, so its
        // appearance marks the end of the scan.
        Host.idleUntil(() -> scanning.findViewById(R.id.rvFiles) != null);
        return scanning;
    }

    private static Activity openFolder(Activity folders, int position) throws Exception {
        Host.tap(row(folders, position));
        Intent open = Host.nextStarted();
        assertEquals(position, open.getIntExtra("value", -1));
        return Host.open(open);
    }

    /** Selects the first two files, restores them and returns the copies found in that folder. */
    private static File[] restore(Activity files, int tapTarget, String folder, int restored) throws Exception {
        for (int i = 0; i < 2; i++) {
            // A tapTarget of 0 taps the whole row; otherwise the view with that id inside the row
            // is tapped. Only rows 0 and 1 are used, so each folder needs at least two files.
            Host.tap(tapTarget == 0 ? row(files, i) : row(files, i).findViewById(tapTarget));
        }
        assertEquals(files.getString(R.string.restore) + "(2)", text(files.getWindow().getDecorView(), R.id.btnRestore));
        Host.tap(files, R.id.btnRestore);
        Activity recovering = Host.openNext();
        View success = recovering.findViewById(R.id.llSuccess);
        Host.idleUntil(() -> success.getVisibility() == View.VISIBLE);
        // The success line reads the count, the files_restored_in string and the folder path
        // relative to storage, for example 2 … Download/VideosRecovery.
        assertEquals(restored + " " + files.getString(R.string.files_restored_in) + " " + folder, text(success, R.id.tvPath));
        File[] copies = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        assertEquals(restored, copies.length);
        return copies;
    }

    private static View row(Activity activity, int position) {
        // Uses rvFiles when the screen has it and gvFolder otherwise. getChildAt counts laid-out
        // children, so only rows on screen can be reached.
        RecyclerView list = activity.findViewById(activity.findViewById(R.id.rvFiles) != null ? R.id.rvFiles : R.id.gvFolder);
        return list.getChildAt(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private File file(String path) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        // The content is only text naming the path: enough for scans that match by name, but not a
        // valid media file.
        Files.write(file.toPath(), ("data of " + path).getBytes());
        return file;
    }

    private void photo(String path) throws IOException {
        // A small solid red picture saved as JPEG at quality 100, so that isRed can recognise it
        // after decoding.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file(path))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    private static boolean isRed(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // JPEG compression can shift the colour slightly, so thresholds are used instead of exact
        // red; pure red (255, 0, 0) passes. Drawables that are not BitmapDrawables count as not
        // red.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60;
    }
}
