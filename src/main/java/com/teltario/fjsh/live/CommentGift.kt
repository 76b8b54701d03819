/*
 * Gson model of the gift attached to a comment, mapping bundle, gift_id and res_id to ints.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class CommentGift(
    @SerializedName("bundle")
    val bundle: Int,
    @SerializedName("gift_id")
    val giftId: Int,
    @SerializedName("res_id")
    val resId: Int,
) : ProguardKeep
