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
import android.util.Pair;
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

/**
 * Copies the given files into the recovery folders for one media type, then shows how many were
 * handled.
 */
public final class RecoveringActivity extends BaseActivity {
    public static final Launcher Companion = new Launcher(null);
    private ActivityRecoveringBinding binding;
    private String typeFile;
    private ArrayList<String> listPathFile = new ArrayList<>();
    private int failedCount;

    public RecoveringActivity() {
        this.typeFile = "";
    }

    /**
     * Static accessors give the anonymous and local classes access to the private binding and
     * result screen.
     */
    public static final ActivityRecoveringBinding getBinding(RecoveringActivity activity) {
        return activity.binding;
    }

    public static final void onRestoreFinished(RecoveringActivity activity) {
        activity.showRestoredCount();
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

    private String buildTargetName(String rawPath) {
        String str = this.typeFile;
        // The hash values only narrow the match; the equals check decides. Any other type returns
        // rawPath unchanged.
        switch (str.hashCode()) {
            case 304593521:
                if (str.equals("TYPE_AUDIO")) {
                    String fileName = rawPath.substring(rawPath.lastIndexOf("/") + 1);
                    return fileName;
                }
                return rawPath;
            case 318069965:
                if (str.equals("TYPE_PHOTO")) {
                    String fileName = rawPath.substring(rawPath.lastIndexOf("/") + 1);
                    // A photo name that fails the .jpg, .jpeg and .gif checks gets ".jpg"
                    // appended.
                    if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".gif")) {
                        return fileName;
                    }
                    return fileName + ".jpg";
                }
                return rawPath;
            case 323629846:
                if (str.equals("TYPE_VIDEO")) {
                    String fileName2 = rawPath.substring(rawPath.lastIndexOf("/") + 1);
                    // A video name that fails all four extension checks gets ".mp4" appended.
                    if (fileName2.endsWith(".3gp") || fileName2.endsWith(".mp4") || fileName2.endsWith(".mkv") || fileName2.endsWith(".flv")) {
                        return fileName2;
                    }
                    return fileName2 + ".mp4";
                }
                return rawPath;
            default:
                return rawPath;
        }
    }

    private void loadNativeAd() {
        // Purchased users get no ad request at all.
        if (!PurchaseManager.getInstance().isPurchased()) {
            AdsManager.getInstance().loadNativeAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // The ad can arrive after the activity is destroyed; touching the views then
                    // is skipped. 8 is View.GONE.
                    if (!RecoveringActivity.this.isDestroyed()) {
                        RecoveringActivity.getBinding(RecoveringActivity.this).adContainer.setVisibility(8);
                    }
                }

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    super.onNativeAdLoaded(nativeAd);
                    if (!RecoveringActivity.this.isDestroyed()) {
                        AdsManager adsManager = AdsManager.getInstance();
                        RecoveringActivity recoveringActivity = RecoveringActivity.this;
                        adsManager.showNativeAd(recoveringActivity, nativeAd, RecoveringActivity.getBinding(recoveringActivity).adContainer, RecoveringActivity.getBinding(RecoveringActivity.this).nativeAd.root, R.layout.layout_native_recovering);
                    }
                }
            });
        }
    }

    private static final void onBackClicked(RecoveringActivity recoveringActivity, View view) {
        recoveringActivity.finish();
    }

    /**
     * An empty list does nothing; "startIndex" holds the list size and ends the loop.
     */
    private void restoreAudios() {
        int startIndex = this.listPathFile.size();
        if (startIndex > 0) {
            int index = 0;
            while (true) {
                int index2 = index + 1;
                // On Android 10+ the file goes through RecoveryFileSaver under a name built from
                // the current time in milliseconds, so the original name is not kept.
                if (Build.VERSION.SDK_INT >= 29) {
                    RecoveryFileSaver.Companion recoveryFileSaver = RecoveryFileSaver.Companion;
                    String str2 = "AudioRestore_" + System.currentTimeMillis() + ".mp3";
                    if (!recoveryFileSaver.saveAudioCopy(new File(this.listPathFile.get(index)), this, str2)) {
                        failedCount++;
                    }
                } else {
                    File sourceFile = new File(this.listPathFile.get(index));
                    File targetFolder = new File(AppStorageUtils.getFolderPath(this, "AudiosRecovery"));
                    File targetFile = new File(AppStorageUtils.getFolderPath(this, "AudiosRecovery") + File.separator + buildTargetName(this.listPathFile.get(index)));
                    try {
                        // The folder is created only when the target file is missing; an existing
                        // target is overwritten by copyFile.
                        if (!targetFile.exists()) {
                            targetFolder.mkdirs();
                        }
                        copyFile(sourceFile, targetFile);
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(targetFile));
                        sendBroadcast(intent);
                        new MediaScanNotifier(this, targetFile);
                    } catch (IOException e2) {
                        failedCount++;
                        e2.printStackTrace();
                    }
                }
                index = index2;
                if (index >= startIndex) {
                    return;
                }
            }
        }
    }

    /**
     * restoreByType runs inside the chain; a normal finish reaches onComplete, which shows the
     * result screen, and an error goes to CrashLogger.
     */
    private void startRestore() {
        // Shows the result once all files are restored
        final class RestoreCompleteCallback extends Lambda implements Function {
            RestoreCompleteCallback() {
                super(1);
            }

            public final void onRestoreComplete(Unit aUnit) {
                RecoveringActivity.onRestoreFinished(RecoveringActivity.this);
            }

            @Override
            public Object apply(Object obj) {
                onRestoreComplete((Unit) obj);
                return Unit.INSTANCE;
            }
        }
        Function onComplete = new RestoreCompleteCallback();
        Function onError = CrashLogger.INSTANCE;
        // Called from onCreate, so the restore starts as soon as the screen opens.
        new CompositeDisposable().add(Single.fromCallable(() -> restoreByType(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(item -> onComplete.apply(item), error -> onError.apply(error)));
    }

    /**
     * A type matching none of the three strings restores nothing but still completes normally.
     */
    private static final Unit restoreByType(RecoveringActivity recoveringActivity) {
        String str = recoveringActivity.typeFile;
        int hashCode = str.hashCode();
        if (hashCode != 304593521) {
            if (hashCode != 318069965) {
                if (hashCode == 323629846 && str.equals("TYPE_VIDEO")) {
                    recoveringActivity.restoreVideos();
                }
            } else if (str.equals("TYPE_PHOTO")) {
                recoveringActivity.restorePhotos();
            }
        } else if (str.equals("TYPE_AUDIO")) {
            recoveringActivity.restoreAudios();
        }
        return Unit.INSTANCE;
    }

    private void restorePhotos() {
        int startIndex = this.listPathFile.size();
        if (startIndex > 0) {
            int index = 0;
            while (true) {
                int index2 = index + 1;
                // On Android 10+ each photo is decoded and re-encoded as JPEG at quality 100 into
                // Pictures/PhotosRecovery through MediaStore, with no extension in the display
                // name. A file that does not decode as a bitmap counts as failed and gets no entry.
                if (Build.VERSION.SDK_INT >= 29) {
                    Bitmap bt = BitmapFactory.decodeFile(this.listPathFile.get(index));
                    if (bt == null) {
                        failedCount++;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("_display_name", "photo_recover_" + System.currentTimeMillis());
                        values.put("mime_type", "image/jpeg");
                        values.put("relative_path", Environment.DIRECTORY_PICTURES + "/PhotosRecovery");
                        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        // The stream is closed once the JPEG is written; one that does not open
                        // counts as failed.
                        try (OutputStream stream = getContentResolver().openOutputStream(uri)) {
                            Pair pair = new Pair(uri, stream);
                            bt.compress(Bitmap.CompressFormat.JPEG, 100, (OutputStream) pair.second);
                        } catch (IOException e) {
                            failedCount++;
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Before Android 10 the bytes are copied unchanged, so the source format is
                    // kept.
                    File sourceFile = new File(this.listPathFile.get(index));
                    File targetFolder = new File(AppStorageUtils.getFolderPath(this, Environment.DIRECTORY_PICTURES + "/PhotosRecovery"));
                    File targetFile = new File(AppStorageUtils.getFolderPath(this, Environment.DIRECTORY_PICTURES + "/PhotosRecovery") + File.separator + buildTargetName(this.listPathFile.get(index)));
                    try {
                        if (!targetFile.exists()) {
                            targetFolder.mkdirs();
                        }
                        copyFile(sourceFile, targetFile);
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(targetFile));
                        sendBroadcast(intent);
                        new MediaScanNotifier(this, targetFile);
                    } catch (IOException e2) {
                        failedCount++;
                        e2.printStackTrace();
                    }
                }
                index = index2;
                if (index >= startIndex) {
                    return;
                }
            }
        }
    }

    private void restoreVideos() {
        int startIndex = this.listPathFile.size();
        if (startIndex > 0) {
            int index = 0;
            while (true) {
                int index2 = index + 1;
                if (Build.VERSION.SDK_INT >= 29) {
                    RecoveryFileSaver.Companion recoveryFileSaver = RecoveryFileSaver.Companion;
                    String str2 = "VideoRestore_" + System.currentTimeMillis() + ".mp4";
                    if (!recoveryFileSaver.saveVideoCopy(new File(this.listPathFile.get(index)), this, str2)) {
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
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(targetFile));
                        sendBroadcast(intent);
                        new MediaScanNotifier(this, targetFile);
                    } catch (IOException e2) {
                        failedCount++;
                        e2.printStackTrace();
                    }
                }
                // The 2000 ms pause follows every video, including the last; three videos add 6 s
                // to the restore.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e3) {
                    e3.printStackTrace();
                }
                index = index2;
                if (index >= startIndex) {
                    return;
                }
            }
        }
    }

    /**
     * Hides the progress content and shows the success layout with the count and folder.
     */
    private void showRestoredCount() {
        String str;
        this.binding.content.setVisibility(8);
        this.binding.finishIcon.setVisibility(0);
        this.binding.successLayout.setVisibility(0);
        String str2 = this.typeFile;
        switch (str2.hashCode()) {
            case 323629846:
                str = "";
                if (str2.equals("TYPE_VIDEO")) {
                    // Videos and audio are reported under Downloads, photos under Pictures; an
                    // unknown type shows an empty folder.
                    str = Environment.DIRECTORY_DOWNLOADS + "/VideosRecovery";
                    break;
                }
                break;
            case 304593521:
                str = "";
                if (str2.equals("TYPE_AUDIO")) {
                    str = Environment.DIRECTORY_DOWNLOADS + "/AudiosRecovery";
                    break;
                }
                break;
            case 318069965:
                str = "";
                if (str2.equals("TYPE_PHOTO")) {
                    str = Environment.DIRECTORY_PICTURES + "/PhotosRecovery";
                    break;
                }
                break;
            default:
                str = "";
                break;
        }
        // The count is the number of paths passed in less the ones that failed; with three photos
        // restored it reads "3 <files_restored_in> Pictures/PhotosRecovery".
        this.binding.pathText.setText((this.listPathFile.size() - failedCount) + " " + getString(R.string.files_restored_in) + " " + str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRecoveringBinding inflate = ActivityRecoveringBinding.inflate(getLayoutInflater());
        // The binding is set before loadNativeAd because the ad callbacks read it.
        this.binding = inflate;
        setContentView(inflate.getRoot());
        loadNativeAd();
        // A missing type extra becomes the string "null", which matches no type, so nothing is
        // restored.
        this.typeFile = String.valueOf(getIntent().getStringExtra("KEY_TYPE_FILE"));
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("KEY_LIST_PATH");
        if (stringArrayListExtra != null) {
            this.listPathFile.addAll(stringArrayListExtra);
        }
        // Extras must be read before this, since the restore reads typeFile and listPathFile.
        startRestore();
        ActivityRecoveringBinding activityRecoveringBinding = this.binding;
        activityRecoveringBinding.finishIcon.setOnClickListener(new View.OnClickListener() {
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
         * The extra keys must match the ones read in onCreate.
         */
        public final void start(Context context, String typeFile, ArrayList<String> listPath) {
            Intent intent = new Intent(context, RecoveringActivity.class);
            intent.putExtra("KEY_TYPE_FILE", typeFile);
            intent.putStringArrayListExtra("KEY_LIST_PATH", listPath);
            context.startActivity(intent);
        }
    }
}
