/*
 * Lets a list item choose its own view type and its stable id.
 */
package com.quavatro.ingkee.base.ui.recycleview.base

interface MultiTypeItem {
    val itemType: Int
    val itemId: Long
}
