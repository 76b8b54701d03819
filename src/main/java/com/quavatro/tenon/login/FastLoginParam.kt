/*
 * Bundles token and yidun_token, both nullable, with required lati and longi strings.
 */
package com.quavatro.tenon.login

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class FastLoginParam(
        @get:JvmName("getToken")
        val token: String?,
        @SerializedName("yidun_token")
        val yiDunToken: String?, val lati: String, val longi: String
): ProguardKeep
