/*
 * A MediaFolder whose file list holds only VideoFile entries.
 */
package model;

public class VideoFolder extends MediaFolder<VideoFile> {
    public VideoFolder(String path) {
        super(path);
    }
}
