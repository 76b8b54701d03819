package com.quavatro.tenon.login

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * expire_time 过期时间
 * secret 秘钥
 */
class SecretLoginParams(
        val platform: String,
        val openid: String,
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("expire_time")
        val expireTime: String,
        val secret: String,
        @SerializedName("dev_name")
        val devName: String,
        @SerializedName("yidun_token")
        val yiDunToken: String?, val lati: String, val longi: String

): ProguardKeep
