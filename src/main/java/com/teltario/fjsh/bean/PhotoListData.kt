package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The data of get_photo: a user's photos in their order.
 */
class PhotoListData(
    @SerializedName("photos")
    val photos: List<PhotoBean>? = null
) : ProguardKeep
