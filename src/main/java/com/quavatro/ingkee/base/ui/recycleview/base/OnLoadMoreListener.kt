/*
 * Marker interface with no members, used as the type of the adapter's load-more listener.
 */
package com.quavatro.ingkee.base.ui.recycleview.base

interface OnLoadMoreListener
