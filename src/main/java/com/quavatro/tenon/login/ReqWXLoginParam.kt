/*
 * Bundles platform, code, secret, dev_name, yidun_token, lati and longi into one ProguardKeep
 * object.
 */
package com.quavatro.tenon.login

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Only platform, secret, lati and longi are non-null.
 */
class ReqWXLoginParam(
        val platform: String,
        val code: String?,
        val secret: String,
        @SerializedName("dev_name")
        val devName: String?,
        @SerializedName("yidun_token")
        val yiDunToken: String?, val lati: String, val longi: String
): ProguardKeep
