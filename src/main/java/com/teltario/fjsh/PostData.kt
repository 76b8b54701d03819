/*
 * Holds one post's fields; equality and hashing use only content and createTime, so posts
 * differing only in the other fields compare equal.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.base.utils.ProguardKeep

data class PostData(
    val content: String,
    val createTime: Long,
    val visitCount: Int,
    val location: String,
    val reviewState: Int
) : ProguardKeep {
    override fun equals(other: Any?): Boolean {
        if (other !is PostData) return false
        return content == other.content && createTime == other.createTime
    }

    override fun hashCode(): Int {
        return content.hashCode() * 31 + createTime.hashCode()
    }
}
