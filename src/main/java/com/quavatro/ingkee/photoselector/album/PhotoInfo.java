package com.quavatro.ingkee.photoselector.album;

import java.io.Serializable;

/**
 * One picture: its file path and the date it was added (MediaStore DATE_ADDED). Selections go back
 * to the caller as a list of these ("select_data").
 */
public class PhotoInfo implements Serializable {
    public String path;
    public String dateAdded;

    public PhotoInfo() {
    }

    public PhotoInfo(String path, String dateAdded) {
        this.path = path;
        this.dateAdded = dateAdded;
    }
}
