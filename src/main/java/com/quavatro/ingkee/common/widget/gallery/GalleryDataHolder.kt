/*
 * Keeps one process-wide list of gallery media items, which is refilled from the loader, sorted
 * newest-first, has its selection state reset and is cleared on release.
 */
package com.quavatro.ingkee.common.widget.gallery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

object GalleryDataHolder {
    val items = arrayListOf<GalleryMediaItem>()
    private var scope: CoroutineScope? = null

    fun queryMedia(): List<GalleryMediaItem> = GalleryMediaLoader().loadImages()

    fun resetSelection(reset: Boolean): MutableList<GalleryMediaItem> {
        if (reset) {
            items.takeIf { it.isNotEmpty() }?.forEach {
                it?.isSelected = false
                it?.disable = false
            }
        }
        return items
    }

    fun release() {
        scope?.cancel()
        scope = null
        items.clear()
    }

    /**
     * A null or empty input leaves the current list as it is instead of clearing it.
     */
    fun replaceItems(items: Collection<GalleryMediaItem>?) {
        if (items.isNullOrEmpty()) return
        this@GalleryDataHolder.items.clear()
        this@GalleryDataHolder.items.addAll(items)
    }

    class DateDescendingComparator : Comparator<GalleryMediaItem> {
        override fun compare(o1: GalleryMediaItem?, o2: GalleryMediaItem?): Int {
            return if (o1 != null && o2?.date != null) {
                // The arguments are swapped, so a later date sorts first; a null o1 or a null o2
                // date gives 0.
                o2.date.compareTo(o1.date)
            } else {
                0
            }
        }
    }
}
