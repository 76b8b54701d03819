/*
 * Request body that sends photo URLs as a list under the key url, along with a nullable
 * yidun_token that starts empty.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserAddPhotoList(
        @SerializedName("url")
        val photoList: List<String>,
        @SerializedName("yidun_token")
        var yidunToken: String? = ""
) : ProguardKeep {
}
