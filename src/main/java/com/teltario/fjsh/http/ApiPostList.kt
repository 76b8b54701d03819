/*
 * One page of timeline posts, with the version id for the next request and the total post count.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.TimelinePost
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiPostList(
    val list: List<TimelinePost>?,
    @SerializedName("next_version_id")
    val nextVersionId: Long,
    @SerializedName("has_more")
    val hasMore: Int,
    @SerializedName("all_post_count")
    val allPostCount: Int
) : ProguardKeep {
    /**
     * Only the value 1 means more pages; any other value returns false.
     */
    fun hasMore(): Boolean {
        return hasMore == 1
    }

}
