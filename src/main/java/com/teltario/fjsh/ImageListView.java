package com.teltario.fjsh;

import java.util.List;

/**
 * A full-screen photo viewer that IKPhotoPresent puts over the window: it shows the photos from
 * the given index and dismisses through the presenter.
 */
public interface ImageListView {
    void showImages(List<ImageItem> photos, int index);

    void setPresent(Dismissible presenter);
}
