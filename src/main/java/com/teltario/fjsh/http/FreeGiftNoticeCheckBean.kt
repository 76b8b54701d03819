/*
 * Gson model pairing the free-gift info with a show flag. The flag defaults to false, and as a var
 * it can be changed after parsing.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class FreeGiftNoticeCheckBean(
    @SerializedName("is_show")
    var isShow:Boolean = false,
    @SerializedName("free_gift_info")
    val freeGiftInfo: FreeGiftInfoBean,
    ) : ProguardKeep
