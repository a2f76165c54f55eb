/*
 * Test helpers for the device state a test needs and for acting as the user. setUp must run first
 * in every test: it empties the external storage, withdraws all-files access and starts the
 * content providers. After that, open, openNext and nextStarted follow the activities the app
 * starts, tap clicks and lets time pass, and texts and screenshot record what a screen shows. The
 * storage path is static and shared by every test in the JVM.
 */
package com.media.recovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import mediastore.MediaStoreProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The device's part, which Robolectric leaves to the caller, and the user's taps. */
public final class Host {
    /** A device's storage keeps its path (FileProvider caches it); each test starts with it empty. */
    private static Path storage;

    private Host() {
    }

    /**
     * Mounted external storage as the primary volume with its standard folders, no all-files access yet,
     * and the providers a device starts.
     */
    public static void setUp() throws IOException {
        if (storage == null) {
            storage = Files.createTempDirectory("sdcard");
        }
        try (Stream<Path> files = Files.walk(storage)) {
            // Reverse order puts each path after its children, so files and subfolders are deleted
            // before the folders that hold them; the root itself is kept.
            files.sorted(Comparator.reverseOrder()).filter(file -> !file.equals(storage)).forEach(file -> file.toFile().delete());
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir(storage.toString());
        // The public directory is the storage root, so Download and Pictures resolve to folders
        // directly under it. RecoveryTest relies on this when it looks for Download/... under
        // getExternalStorageDirectory().
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // MODE_DEFAULT leaves all-files access not granted, so each test starts like a fresh
        // install until grantAllFilesAccess is called.
        setAllFilesAccess(AppOpsManager.MODE_DEFAULT);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        // Runs the androidx.startup initializers and registers the media store provider under the
        // real authority, so the app's MediaStore queries reach it.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** The user's grant of all-files access (MANAGE_EXTERNAL_STORAGE) in the system settings. */
    public static void grantAllFilesAccess() {
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
    }

    private static void setAllFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** Runs the main looper until done holds (background work finishes on it), about 10 s at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of a 20 ms sleep give the 10 s limit, and the sleep lets background threads
        // progress between idles. On timeout it returns without failing, so callers assert the
        // condition afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The intent of the activity the app started last, or null. */
    public static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first runs any start posted to the main looper. getNextStartedActivity removes
        // the intent it returns, so each call yields the following start, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; an intent without one throws here.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before the caller reads them.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the screen the app started last; fails when it started none. */
    public static <T extends Activity> T openNext() throws ClassNotFoundException {
        Intent next = nextStarted();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        return open(next);
    }

    /** Taps the view and waits half a second, as a user would, so that animations end. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View view) {
        view.performClick();
        // Advances the main looper clock by half a second, so work posted with delays up to that
        // long runs before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The texts on screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Keeps views whose left edge lies inside the root's width. A ViewPager page to the right,
        // at an x equal to that width, is left out.
        boolean onScreen = at[0] >= 0 && at[0] < view.getRootView().getWidth();
        if (view.isShown() && onScreen && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the screen into target/NAME.png (needs native graphics). */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target folder must already exist, otherwise FileOutputStream throws.
        File png = new File(System.getProperty("user.dir"), "target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
