package com.quavatro.ingkee.base.share.core.shareparam;

import android.graphics.Bitmap;

import java.io.File;

/**
 * The image of a share, from one of four sources: a network url, a local file, a drawable
 * resource or a bitmap. A network image is downloaded to a local file before it is sent, and an
 * avatar keeps a default resource for when the download fails.
 */
public class ShareImage {
    public String netUrl;
    public File localFile;
    public int resId;
    public Bitmap bitmap;
    public int defaultResId;

    public ShareImage() {
    }

    public ShareImage(String netUrl) {
        this.netUrl = netUrl;
    }

    public ShareImage(File localFile) {
        this.localFile = localFile;
    }

    public ShareImage(int resId) {
        this.resId = resId;
    }

    public ShareImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The bitmap source. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The default resource used when a download fails (0: none). */
    public int getDefaultResId() {
        return defaultResId;
    }

    /** The local file. */
    public File getLocalFile() {
        return localFile;
    }

    /** The local file's path. */
    public String getLocalPath() {
        return localFile == null ? null : localFile.getAbsolutePath();
    }

    /** The network url. */
    public String getNetUrl() {
        return netUrl;
    }

    /** The drawable resource. */
    public int getResId() {
        return resId;
    }

    /** Whether the image is a bitmap. */
    public boolean isBitmap() {
        return bitmap != null;
    }

    /** Whether the image is a local file. */
    public boolean isLocalFile() {
        return localFile != null;
    }

    /** Whether the image is still a network url (not yet downloaded). */
    public boolean isNetUrl() {
        return localFile == null && netUrl != null && !netUrl.isEmpty();
    }

    /** Whether the image is a drawable resource. */
    public boolean isResource() {
        return resId != 0;
    }

    /** Sets the default resource used when a download fails. */
    public void setDefaultResId(int defaultResId) {
        this.defaultResId = defaultResId;
    }

    /** Points the image at a local file (a download or a saved copy). */
    public void setLocalFile(File file) {
        this.localFile = file;
    }
}
