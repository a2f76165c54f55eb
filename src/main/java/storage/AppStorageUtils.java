/*
 * Static helpers for storage paths and display text: folder paths under the public Download
 * directory, readable sizes, and the last path segment.
 */
package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

public final class AppStorageUtils {
    private AppStorageUtils() {
    }

    /** The folder of that name under the shared Download folder. */
    public static String getFolderPath(Context context, String name) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + name;
    }

    /** For example 512 B, 1.5 KB, 2.0 MB. */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        // The unit is the floor of log base 1024 of the size. For 1536 it is 1, so the output is
        // 1536 / 1024 = 1.5 with K, giving 1.5 KB.
        int unit = (int) (Math.log(size) / Math.log(1024));
        return String.format(Locale.US, "%.1f %cB", size / Math.pow(1024, unit), "KMGT".charAt(unit - 1));
    }

    public static String getFileName(String path) {
        // With no slash, lastIndexOf gives -1, so the whole path is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
