/*
 * Reply body of getGuideFemale in UserApi: an optional guide person plus price, amount and
 * real-name status, renamed from their JSON keys.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class VideoMatchPersonResponse(
    @SerializedName("guide_female")
    val guideFemale: VideoMatchPerson?,

    @SerializedName("cost_video_price")
    val price: Int,

    @SerializedName("guide_female_amount")
    val amount: Int,

    @SerializedName("real_name_status")
    val realName: Int,

) : ProguardKeep
