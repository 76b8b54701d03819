package com.quavatro.ingkee.photoselector.album;

import java.util.ArrayList;
import java.util.List;

/** One album (a MediaStore bucket, or all photos): its name, cover path and pictures. */
public class PhotoAlbum {
    public String name;
    public String path;
    public int count;
    public List<PhotoInfo> photoList = new ArrayList<>();

    public PhotoAlbum() {
    }

    public PhotoAlbum(String name) {
        this.name = name;
    }
}
