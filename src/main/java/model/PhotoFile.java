/*
 * A MediaFile for a photo, adding nothing to its base.
 */
package model;

import java.io.File;

public class PhotoFile extends MediaFile {
    public PhotoFile(File file) {
        super(file);
    }
}
