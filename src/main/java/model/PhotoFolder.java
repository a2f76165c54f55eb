/*
 * A MediaFolder whose file list holds only PhotoFile entries.
 */
package model;

public class PhotoFolder extends MediaFolder<PhotoFile> {
    public PhotoFolder(String path) {
        super(path);
    }
}
