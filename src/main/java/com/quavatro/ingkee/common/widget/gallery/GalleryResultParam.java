/*
 * Carries a gallery result and its settings between components as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order: three strings, two ints, then the
 * selected list and the full item list.
 */
package com.quavatro.ingkee.common.widget.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GalleryResultParam implements Parcelable {
    public String sourcePath;
    public String sourceUrl;
    public String thumbPath;

    public int maxCount;
    public int mode;
    public List<GalleryMediaItem> selectedItems;
    public List<GalleryMediaItem> allItems;

    public GalleryResultParam() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sourcePath);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.thumbPath);
        dest.writeInt(this.maxCount);
        dest.writeInt(this.mode);
        dest.writeList(selectedItems);
        dest.writeList(allItems);
    }

    public GalleryResultParam(Parcel in) {
        this.sourcePath = in.readString();
        this.sourceUrl = in.readString();
        this.thumbPath = in.readString();
        this.maxCount = in.readInt();
        this.mode = in.readInt();
        selectedItems = new ArrayList<>();
        // Both lists are rebuilt as new ArrayLists using GalleryMediaItem's class loader, so the
        // items, written as Serializable values, resolve on read.
        in.readList(selectedItems, GalleryMediaItem.class.getClassLoader());
        allItems = new ArrayList<>();
        in.readList(allItems, GalleryMediaItem.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; the platform rebuilds instances through it and the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<GalleryResultParam> CREATOR = new Parcelable.Creator<GalleryResultParam>() {
        @Override
        public GalleryResultParam createFromParcel(Parcel source) {
            return new GalleryResultParam(source);
        }

        @Override
        public GalleryResultParam[] newArray(int size) {
            return new GalleryResultParam[size];
        }
    };
}
