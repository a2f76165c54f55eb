package com.media.recovery.activity.activityview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Copies recovered files into folders under the Download folder on external storage and tells the
 * media scanner about each copy.
 */
public final class RecoveryFileSaver {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {}

        /**
         * The marker argument is ignored. This overload is how the static Companion instance gets
         * built.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Copies source to destination, closing both streams and keeping the first failure as the thrown one. */
        public final void copyFile(File source, File destination) throws IOException {
            // The output stream is opened inside this try, so the input stream is still closed if
            // opening destination fails.
            FileInputStream inputStream = new FileInputStream(source);
            Throwable inputError = null;

            try {
                FileOutputStream outputStream = new FileOutputStream(destination);
                Throwable outputError = null;

                try {

                    byte[] buffer = new byte[1024];
                    int length;

                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    // destination is truncated first, so an older file is replaced.
                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }
                } catch (Throwable t) {
                    outputError = t;
                    throw t;
                } finally {
                    // If the copy already failed, a failure on close is added to that error rather
                    // than replacing it. Otherwise, a close failure is what gets thrown.
                    CloseableKt.closeFinally(outputStream, outputError);
                }
            } catch (Throwable t) {
                inputError = t;
                throw t;
            } finally {
                CloseableKt.closeFinally(inputStream, inputError);
            }
        }


        /**
         * Failures are logged and the result is false, so callers can tell whether the copy happened.
         */
        public final boolean saveAudioCopy(File listFile, Context context, String fileName) {
            try {
                File destinationFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/Download", "AudiosRecovery");
                // mkdir creates only the last folder level, and its result is not checked.
                destinationFolder.mkdir();
                File destinationFile = new File(destinationFolder, fileName);

                if (!destinationFile.exists()) {
                    destinationFile.createNewFile();
                }

                // If the copy throws, the media scan broadcast below is skipped.
                copyFile(listFile, destinationFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(destinationFile);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }


        /**
         * Same as saveAudioCopy, but targets the VideosRecovery folder.
         */
        public final boolean saveVideoCopy(File listFile, Context context, String fileName) {
            try {
                File destinationFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/Download", "VideosRecovery");
                destinationFolder.mkdir();
                File destinationFile = new File(destinationFolder, fileName);

                if (!destinationFile.exists()) {
                    destinationFile.createNewFile();
                }

                copyFile(listFile, destinationFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(destinationFile);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }


    }
}
