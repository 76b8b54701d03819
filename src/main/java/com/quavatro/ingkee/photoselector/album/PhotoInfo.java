package com.quavatro.ingkee.photoselector.album;

import java.io.Serializable;

/**
 * One picked photo: its file path and, for photos read from the media store, when it was added.
 * Handed back to callers as the "select_data" list.
 */
public class PhotoInfo implements Serializable {
    public String path;
    public long dateAdded;

    public PhotoInfo() {
    }

    public PhotoInfo(String path, long dateAdded) {
        this.path = path;
        this.dateAdded = dateAdded;
    }
}
