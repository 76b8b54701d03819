/*
 * Request body sending a list of strings, held as photoList, under the JSON key key.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserUpdatePhotoPosList(
    @SerializedName("key")
    val photoList: List<String>
) : ProguardKeep
