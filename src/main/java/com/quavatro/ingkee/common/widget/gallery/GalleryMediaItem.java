/*
 * Holds one gallery entry: its path, media-store id and date, plus the selection and disable flags
 * that the adapter writes while binding. It is Serializable so that lists of it can travel in a
 * Parcel.
 */
package com.quavatro.ingkee.common.widget.gallery;

import java.io.Serializable;
import java.util.Objects;

public class GalleryMediaItem implements Serializable {
    public String date;
    public String picUrl;

    public int type;


    public int thumbnailId;
    public boolean isSelected;
    public boolean disable;
    public boolean durationLimit;

    public GalleryMediaItem(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GalleryMediaItem)) return false;
        GalleryMediaItem that = (GalleryMediaItem) o;
        // Only type and picUrl count, so flag changes never change equality or the hash.
        if (type != that.type) return false;
        return Objects.equals(picUrl, that.picUrl);
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (picUrl != null ? picUrl.hashCode() : 0);
        return result;
    }
}
