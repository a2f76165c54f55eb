/*
 * Constructing it is the whole action: it queues one file path for the system media scanner and
 * returns at once, with no completion callback.
 */
package scanner;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Asks the media scanner to index a restored file, so that galleries and players list it.
 */
public class MediaScanNotifier {
    public MediaScanNotifier(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
