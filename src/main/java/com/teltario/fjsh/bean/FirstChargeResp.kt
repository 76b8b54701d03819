/*
 * Maps a JSON response parsed by Gson, with snake_case keys, onto an error code, an error message
 * and two first-charge flags.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class FirstChargeResp(
    @SerializedName("dm_error") val errorCode: Int,
    @SerializedName("error_msg") val errorMsg: String,
    @SerializedName("is_first_charge") val isFirstCharge: Boolean,
    @SerializedName("is_show") val isShow:Boolean

) : ProguardKeep
