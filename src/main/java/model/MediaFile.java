/*
 * Snapshots a file's absolute path, modification time and length when it is constructed, and
 * carries a mutable selected flag.
 */
package model;

import java.io.File;

/**
 * A file found on storage; the selection mark is kept here so it survives rebinding.
 */
public class MediaFile {
    private final String path;
    private final long date;
    private final long size;
    private boolean selected;

    /**
     * These values are read once here and never refreshed; for a missing file, File.lastModified()
     * and length() both give 0.
     */
    public MediaFile(File file) {
        path = file.getAbsolutePath();
        date = file.lastModified();
        size = file.length();
    }

    public String getPath() {
        return path;
    }

    public long getDate() {
        return date;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
