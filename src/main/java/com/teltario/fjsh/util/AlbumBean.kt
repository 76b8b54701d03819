/*
 * An album whose image count can change; equality uses only id and count, not name or images.
 */
package com.teltario.fjsh.util

import com.quavatro.ingkee.base.utils.ProguardKeep

data class AlbumBean(
    val id: String,
    val name: String,
    var count: Int,
    val images: MutableList<MediaBean>
) : ProguardKeep {
    // 实体相等性判断
    override fun equals(other: Any?): Boolean {
        return other is AlbumBean && id == other.id && count == other.count
    }

    // 哈希值一致性，与equals对应
    override fun hashCode(): Int {
        // Hashing id alone stays consistent with equals, since equal albums always share an id.
        return id.hashCode()
    }
}
