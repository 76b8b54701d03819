/*
 * Gson model of an upload reply: error code, error message, resulting URL and ETag.
 */
package com.teltario.fjsh.networkretrofit

import com.google.gson.annotations.SerializedName

data class UploadBean(

    @SerializedName("dm_error")
    var errorCode: String,

    @SerializedName("error_msg")
    var errorMsg: String,

    @SerializedName("url")
    var url: String,

    @SerializedName("etag")
    var eTag: String
)
