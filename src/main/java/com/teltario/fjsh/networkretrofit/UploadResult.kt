/*
 * Wraps an upload reply and an optional exception. Success needs errorCode "0". httpUrl swaps
 * https for http only when type is non-blank.
 */
package com.teltario.fjsh.networkretrofit

class UploadResult(val bean: UploadBean?, val type: String?) {

    var exception: Exception? = null

    val url: String?
        get() = bean?.url

    val httpUrl: String
        get() {
            val perUrl = url?:""
            if (type.isNullOrBlank() || !perUrl.startsWith("https")){
                return perUrl
            }
            return perUrl.replace("https", "http")
        }

    val isSuccess: Boolean
        get() {
            return bean?.errorCode=="0"
        }
}
