/*
 * A MediaFile for an audio file, adding nothing to its base.
 */
package model;

import java.io.File;

public class AudioFile extends MediaFile {
    public AudioFile(File file) {
        super(file);
    }
}
