/*
 * Parses a gift-send response into an error code, plus a nullable error message and a nullable
 * IMGiftContent payload from the msg key.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.IMGiftContent
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GiftSendBean(
    @SerializedName("dm_error")
    val dmError: Int,
    @SerializedName("error_msg")
    val errorMsg: String?,
    @SerializedName("msg")
    val msg: IMGiftContent?
) : ProguardKeep
