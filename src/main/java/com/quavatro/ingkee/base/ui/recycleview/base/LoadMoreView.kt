/*
 * Contract for a footer that displays one of the four load-more states defined below.
 */
package com.quavatro.ingkee.base.ui.recycleview.base

interface LoadMoreView {
    var loadMoreStatus : Int
    companion object {
        const val STATUS_DEFAULT = 0
        const val STATUS_LOADING = 1
        const val STATUS_FAIL = 2
        const val STATUS_END = 3
    }
}
