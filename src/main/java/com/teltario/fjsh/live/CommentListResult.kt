/*
 * Gson model of a page of comments; msgs may be null and has_more is read as an Int.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class CommentListResult(
    @SerializedName("msgs")
    val msgs: List<CommentItem>?,
    @SerializedName("has_more")
    val hasMore: Int,
) : ProguardKeep
