/*
 * One page of timeline notices, whose list may be null, with nextSeqId for requesting the next
 * page.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.TimelineNotifyBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiPostNoticeList(
    val msgs: List<TimelineNotifyBean>?,
    @SerializedName("next_seq_id")
    val nextSeqId: Int,
    @SerializedName("has_more")
    val hasMore: Int
) : ProguardKeep {

    /**
     * True only when has_more is 1; any other value marks the last page.
     */
    fun hasMore(): Boolean {
        return hasMore == 1
    }

}
