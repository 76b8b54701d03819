/*
 * Chat background resource entry read from JSON, holding its id, usage flag, expiry text, URLs,
 * name, new flag, type, and peer uid and gender.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import java.io.Serializable

/**
 * Every property has a default, so Kotlin emits a no-arg constructor and Gson leaves absent keys
 * at those defaults; resId, inUse, expireText, isNew and type are var, so they can change after
 * parsing.
 */
data class ChatBgBean(
    @SerializedName("res_id")
    var resId: Int = 0, //资源id
    @SerializedName("in_use")
    var inUse: Int = 0,//是否在使用
    @SerializedName("expire_text")
    var expireText: String = "",
    @SerializedName("res_url")
    val resUrl: String = "",//资源的url
    @SerializedName("res_name")
    val resName: String = "",//资源的名字
    @SerializedName("res_preview_url")
    val resPreviewUrl: String = "",//资源的预览图
    @SerializedName("is_new")
    var isNew: Int = 0,
    @SerializedName("portrait")
    val portrait: String = "",
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("peer_uid")
    val peerUid: Int = 0,
    @SerializedName("peer_gender")
    val peerGender: Int = 0,
) : ProguardKeep, Serializable {

}
