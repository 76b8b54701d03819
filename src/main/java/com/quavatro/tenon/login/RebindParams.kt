/*
 * Groups uid, a nullable request ID, phone, a nullable shortcode and an Int step value.
 */
package com.quavatro.tenon.login

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class RebindParams(
    val uid: Int,
    @SerializedName("request_id")
    val requestId: String?,
    val phone: String,
    val shortcode: String?,
    val step: Int
): ProguardKeep
