/*
 * Request body carrying a post id, serialized by Gson as post_id, plus two constant strings.
 */
package com.teltario.fjsh.networkretrofit

import com.google.gson.annotations.SerializedName

data class PostTeaseClickData(
    @SerializedName(value = "post_id")
    val id: String
) : BaseData() {

    companion object {
        const val ev = "ev_chat"
        const val src = "post_recommend"
    }
}
