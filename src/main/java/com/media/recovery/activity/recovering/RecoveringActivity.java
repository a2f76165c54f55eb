/*
 * Copies a list of chosen media files into public recovery locations on a background thread, then
 * shows how many succeeded. Launcher.start passes a type string and a path list as intent extras,
 * and onCreate reads them. Unless a purchase exists it loads a native ad, then runs restoreByType
 * through an RxJava Single on the IO scheduler. restoreByType dispatches to the audio, photo or
 * video loop. On Android 10 and later these write through MediaStore or RecoveryFileSaver; on
 * older versions they copy with FileChannel into app-storage folders and request a media scan.
 * Each loop raises failedCount on failure, and showRestoredCount reads it on the main thread once
 * the Single succeeds.
 */
package com.media.recovery.activity.recovering;

import app.function.Function;

import admob.pro.billing.ads.AdsManager;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import base.BaseActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.binding.ActivityRecoveringBinding;

import callback.AdCallback;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.media.recovery.activity.activityview.RecoveryFileSaver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import billing.PurchaseManager;

import scanner.MediaScanNotifier;

import storage.AppStorageUtils;

public final class RecoveringActivity extends BaseActivity {
    /**
     * Holder for the static start entry point; the DefaultConstructorMarker argument is unused.
     */
    public static final Launcher Companion = new Launcher(null);
    private ActivityRecoveringBinding binding;
    /**
     * Expected to be "TYPE_AUDIO", "TYPE_PHOTO" or "TYPE_VIDEO". When the extra is missing,
     * onCreate stores the string "null", which matches no case in restoreByType, so nothing is
     * copied.
     */
    private String typeFile;
    private ArrayList<String> listPathFile = new ArrayList<>();
    /**
     * Written by the restore loops on the IO thread and read by showRestoredCount after the Single
     * succeeds. It counts files that failed, not files that succeeded.
     */
    private int failedCount;

    public RecoveringActivity() {
        this.typeFile = "";
    }

    /**
     * A file that already exists at destFile is overwritten, since the output stream truncates it.
     * Both channels are closed, also when the copy fails.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {
        try (FileChannel source = new FileInputStream(sourceFile).getChannel();
             FileChannel destination = new FileOutputStream(destFile).getChannel()) {
            source.transferTo(0, source.size(), destination);
        }
    }

    /**
     * Keeps only the part after the last "/". For example, photo "/a/IMG_1.png" becomes
     * "IMG_1.png.jpg" and video "/a/clip.mp4" stays "clip.mp4". The extension check is
     * case-sensitive, so "A.JPG" becomes "A.JPG.jpg".
     */
    private String buildTargetName(String rawPath) {
        // Any other type returns rawPath unchanged.
        switch (this.typeFile) {
            case "TYPE_AUDIO":
                return rawPath.substring(rawPath.lastIndexOf("/") + 1);
            case "TYPE_PHOTO": {
                String fileName = rawPath.substring(rawPath.lastIndexOf("/") + 1);
                if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".gif")) {
                    return fileName;
                }
                return fileName + ".jpg";
            }
            case "TYPE_VIDEO": {
                String fileName = rawPath.substring(rawPath.lastIndexOf("/") + 1);
                if (fileName.endsWith(".3gp") || fileName.endsWith(".mp4") || fileName.endsWith(".mkv") || fileName.endsWith(".flv")) {
                    return fileName;
                }
                return fileName + ".mp4";
            }
            default:
                return rawPath;
        }
    }

    /**
     * Runs only for users without a purchase. On failure the ad container is hidden, and on
     * success the ad is shown with the recovering-screen layout.
     */
    private void loadNativeAd() {
        if (!PurchaseManager.getInstance().isPurchased()) {
            AdsManager.getInstance().loadNativeAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // The ad can arrive after the activity is destroyed; touching the views then
                    // is skipped.
                    if (!RecoveringActivity.this.isDestroyed()) {
                        binding.adContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    super.onNativeAdLoaded(nativeAd);
                    if (!RecoveringActivity.this.isDestroyed()) {
                        AdsManager.getInstance().showNativeAd(RecoveringActivity.this, nativeAd, binding.adContainer, binding.nativeAd.root, R.layout.layout_native_recovering);
                    }
                }
            });
        }
    }

    /**
     * Click target for finishIcon; the view argument is unused.
     */
    private static final void onBackClicked(RecoveringActivity recoveringActivity, View view) {
        recoveringActivity.finish();
    }

    /**
     * An empty list does nothing; "fileCount" holds the list size and ends the loop.
     */
    private void restoreAudios() {
        int fileCount = this.listPathFile.size();
        if (fileCount > 0) {
            int index = 0;
            while (true) {
                // The saved name comes from the current time, not from the source name. A false
                // return from saveAudioCopy counts as one failure.
                if (Build.VERSION.SDK_INT >= 29) {
                    String fileName = "AudioRestore_" + System.currentTimeMillis() + ".mp3";
                    if (!RecoveryFileSaver.Companion.saveAudioCopy(new File(this.listPathFile.get(index)), this, fileName)) {
                        failedCount++;
                    }
                } else {
                    File sourceFile = new File(this.listPathFile.get(index));
                    File targetFolder = new File(AppStorageUtils.getFolderPath(this, "AudiosRecovery"));
                    File targetFile = new File(AppStorageUtils.getFolderPath(this, "AudiosRecovery") + File.separator + buildTargetName(this.listPathFile.get(index)));
                    try {
                        // The folder is created whenever the target file is missing. An existing
                        // target is overwritten by copyFile.
                        if (!targetFile.exists()) {
                            targetFolder.mkdirs();
                        }
                        copyFile(sourceFile, targetFile);
                        // Both the scan broadcast and MediaScanNotifier run after a successful
                        // copy, so the new file can be listed by media apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(targetFile));
                        sendBroadcast(intent);
                        new MediaScanNotifier(this, targetFile);
                    } catch (IOException e) {
                        failedCount++;
                        e.printStackTrace();
                    }
                }
                index++;
                if (index >= fileCount) {
                    return;
                }
            }
        }
    }

    /**
     * Runs restoreByType off the main thread. Its Unit result goes to RestoreCompleteCallback on
     * the main thread, which calls showRestoredCount; an error goes to CrashLogger instead, and no
     * count is shown.
     */
    private void startRestore() {
        // Shows the result once all files are restored
        final class RestoreCompleteCallback extends Lambda implements Function {
            RestoreCompleteCallback() {
                super(1);
            }

            public final void onRestoreComplete(Unit aUnit) {
                showRestoredCount();
            }

            @Override
            public Object apply(Object obj) {
                onRestoreComplete((Unit) obj);
                return Unit.INSTANCE;
            }
        }
        Function onComplete = new RestoreCompleteCallback();
        Function onError = CrashLogger.INSTANCE;
        new CompositeDisposable().add(Single.fromCallable(() -> restoreByType(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(item -> onComplete.apply(item), error -> onError.apply(error)));
    }

    /**
     * Returns Unit rather than void because Single.fromCallable treats a null result as an error.
     * An unknown type copies nothing but still completes, so the count screen is still shown.
     */
    private static final Unit restoreByType(RecoveringActivity recoveringActivity) {
        switch (recoveringActivity.typeFile) {
            case "TYPE_VIDEO":
                recoveringActivity.restoreVideos();
                break;
            case "TYPE_PHOTO":
                recoveringActivity.restorePhotos();
                break;
            case "TYPE_AUDIO":
                recoveringActivity.restoreAudios();
                break;
        }
        return Unit.INSTANCE;
    }

    private void restorePhotos() {
        int fileCount = this.listPathFile.size();
        if (fileCount > 0) {
            int index = 0;
            while (true) {
                // On Android 10+ each photo is decoded and re-encoded as JPEG at quality 100 into
                // Pictures/PhotosRecovery through MediaStore, with no extension in the display
                // name. A file that does not decode as a bitmap counts as failed and gets no entry.
                if (Build.VERSION.SDK_INT >= 29) {
                    // decodeFile returns null for a missing file or one that is not an image.
                    Bitmap bt = BitmapFactory.decodeFile(this.listPathFile.get(index));
                    if (bt == null) {
                        failedCount++;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo_recover_" + System.currentTimeMillis());
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/PhotosRecovery");
                        // insert returns the new entry's Uri, and the stream below writes the
                        // image bytes into that entry.
                        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        // The stream is closed once the JPEG is written; one that does not open
                        // counts as failed.
                        try (OutputStream stream = getContentResolver().openOutputStream(uri)) {
                            bt.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        } catch (IOException e) {
                            failedCount++;
                            e.printStackTrace();
                        }
                    }
                } else {
                    File sourceFile = new File(this.listPathFile.get(index));
                    // Below Android 10 the photo folder passed to getFolderPath is
                    // "Pictures/PhotosRecovery", whereas the audio and video loops pass the bare
                    // folder name.
                    File targetFolder = new File(AppStorageUtils.getFolderPath(this, Environment.DIRECTORY_PICTURES + "/PhotosRecovery"));
                    File targetFile = new File(AppStorageUtils.getFolderPath(this, Environment.DIRECTORY_PICTURES + "/PhotosRecovery") + File.separator + buildTargetName(this.listPathFile.get(index)));
                    try {
                        if (!targetFile.exists()) {
                            targetFolder.mkdirs();
                        }
                        copyFile(sourceFile, targetFile);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(targetFile));
                        sendBroadcast(intent);
                        new MediaScanNotifier(this, targetFile);
                    } catch (IOException e) {
                        failedCount++;
                        e.printStackTrace();
                    }
                }
                index++;
                if (index >= fileCount) {
                    return;
                }
            }
        }
    }

    private void restoreVideos() {
        int fileCount = this.listPathFile.size();
        if (fileCount > 0) {
            int index = 0;
            while (true) {
                // Same as the audio loop: a timestamped ".mp4" name, and a false return from
                // saveVideoCopy counts as one failure.
                if (Build.VERSION.SDK_INT >= 29) {
                    String fileName = "VideoRestore_" + System.currentTimeMillis() + ".mp4";
                    if (!RecoveryFileSaver.Companion.saveVideoCopy(new File(this.listPathFile.get(index)), this, fileName)) {
                        failedCount++;
                    }
                } else {
                    File sourceFile = new File(this.listPathFile.get(index));
                    File targetFolder = new File(AppStorageUtils.getFolderPath(this, "VideosRecovery"));
                    File targetFile = new File(AppStorageUtils.getFolderPath(this, "VideosRecovery") + File.separator + buildTargetName(this.listPathFile.get(index)));
                    try {
                        if (!targetFile.exists()) {
                            targetFolder.mkdirs();
                        }
                        copyFile(sourceFile, targetFile);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(targetFile));
                        sendBroadcast(intent);
                        new MediaScanNotifier(this, targetFile);
                    } catch (IOException e) {
                        failedCount++;
                        e.printStackTrace();
                    }
                }
                // Each file is followed by a two-second pause, so five videos take at least ten
                // seconds. An interrupt is printed, and the loop goes on to the next file.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                index++;
                if (index >= fileCount) {
                    return;
                }
            }
        }
    }

    /**
     * Hides the progress content and shows the finish icon, the success layout and a message. The
     * folder label is chosen by type; an unknown type gives an empty label.
     */
    private void showRestoredCount() {
        String folder;
        this.binding.content.setVisibility(View.GONE);
        this.binding.finishIcon.setVisibility(View.VISIBLE);
        this.binding.successLayout.setVisibility(View.VISIBLE);
        switch (this.typeFile) {
            case "TYPE_VIDEO":
                folder = Environment.DIRECTORY_DOWNLOADS + "/VideosRecovery";
                break;
            case "TYPE_AUDIO":
                folder = Environment.DIRECTORY_DOWNLOADS + "/AudiosRecovery";
                break;
            case "TYPE_PHOTO":
                folder = Environment.DIRECTORY_PICTURES + "/PhotosRecovery";
                break;
            default:
                folder = "";
                break;
        }
        // The count is the number of paths passed in less the ones that failed; with three photos
        // restored it reads "3 <files_restored_in> Pictures/PhotosRecovery".
        this.binding.pathText.setText((this.listPathFile.size() - failedCount) + " " + getString(R.string.files_restored_in) + " " + folder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityRecoveringBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        loadNativeAd();
        // String.valueOf turns a missing extra into the text "null" rather than a null reference,
        // so the switch statements never receive null.
        this.typeFile = String.valueOf(getIntent().getStringExtra("KEY_TYPE_FILE"));
        // A missing list leaves listPathFile empty. Every loop then does nothing, and the message
        // reports 0 files.
        ArrayList<String> paths = getIntent().getStringArrayListExtra("KEY_LIST_PATH");
        if (paths != null) {
            this.listPathFile.addAll(paths);
        }
        // The restore starts right away in onCreate, before the finish listener is attached, and
        // runs while the ad loads.
        startRestore();
        this.binding.finishIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecoveringActivity.onBackClicked(RecoveringActivity.this, view);
            }
        });
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The extra keys must match the ones read in onCreate. typeFile should be one of the three
         * TYPE_ strings the switch statements accept.
         */
        public final void start(Context context, String typeFile, ArrayList<String> listPath) {
            Intent intent = new Intent(context, RecoveringActivity.class);
            intent.putExtra("KEY_TYPE_FILE", typeFile);
            intent.putStringArrayListExtra("KEY_LIST_PATH", listPath);
            context.startActivity(intent);
        }
    }
}
