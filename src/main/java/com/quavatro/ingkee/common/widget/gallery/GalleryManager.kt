/*
 * Loads media on the IO dispatcher, waits for it, then stores the result in GalleryDataHolder and
 * sorts it newest-first.
 */
package com.quavatro.ingkee.common.widget.gallery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadData() {
    val images = async(Dispatchers.IO) {
        GalleryDataHolder.queryMedia()
    }.await()
    GalleryDataHolder.replaceItems(images)
    GalleryDataHolder.items.sortWith(GalleryDataHolder.DateDescendingComparator())
}
