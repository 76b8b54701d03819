/*
 * Declares a viewer that shows image items starting from a given index and takes a Dismissible.
 */
package com.teltario.fjsh;

import java.util.List;

public interface MediaViewer {

    void showItems(List<ImageItem> mediaItems, int currentIndex);

    void setPresent(Dismissible present);
}
