/*
 * Bundles request ID, phone, code, secret, device name, visitor uid, yidun token, lati and longi
 * into one ProguardKeep object, with Gson keys set for the snake_case fields.
 */
package com.quavatro.tenon.login

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * requestId, phone, code and yiDunToken may be null; every other field is required.
 */
class PhoneLoginParams(@SerializedName("request_id") val requestId: String?,
                       val phone: String?,
                       val code: String?,
                       val secret: String,
                       @SerializedName("dev_name")
                       val devName: String,
                       @SerializedName("visitor_uid") val visitorUid: Int,
                       @SerializedName("yidun_token") val yiDunToken: String?,
                       val lati: String,
                       val longi: String
): ProguardKeep
