/*
 * A MediaFile for a video, adding nothing to its base.
 */
package model;

import java.io.File;

public class VideoFile extends MediaFile {
    public VideoFile(File file) {
        super(file);
    }
}
