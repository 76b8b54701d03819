/*
 * A page of call-history records, read by Gson from call_historys, plus the has_more flag kept as
 * an Int.
 */
package com.teltario.fjsh.callhistory.module

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class CallHistoryData(
    @SerializedName("call_historys")
    val callHistories: List<CallHistoryModel>?,
    @SerializedName("has_more")
    val hasMore: Int
) : ProguardKeep {
}
