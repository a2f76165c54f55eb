/*
 * Pairs a folder path with a list of its files; getFiles returns the list itself, so callers fill
 * it by adding to it.
 */
package model;

import java.util.ArrayList;

/**
 * A folder path and the files of one kind found in it.
 */
public class MediaFolder<T extends MediaFile> {
    private final String path;
    private final ArrayList<T> files = new ArrayList<>();

    public MediaFolder(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<T> getFiles() {
        return files;
    }
}
