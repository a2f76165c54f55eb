/*
 * A MediaFolder whose file list holds only AudioFile entries.
 */
package model;

public class AudioFolder extends MediaFolder<AudioFile> {
    public AudioFolder(String path) {
        super(path);
    }
}
