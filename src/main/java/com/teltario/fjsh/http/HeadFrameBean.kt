/*
 * Describes one head frame resource parsed from JSON by Gson, and implements Serializable so the
 * object can be written through Java serialization.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import java.io.Serializable

/**
 * resId, inUse, expireText, isNew and type are var so a holder can change them after parsing,
 * while the other properties stay fixed once built.
 */
data class HeadFrameBean(
    @SerializedName("res_id")
    var resId: Int = 0,
    @SerializedName("in_use")
    var inUse: Int = 0,
    @SerializedName("expire_text")
    var expireText: String = "",
    @SerializedName("res_url")
    val resUrl: String = "",
    @SerializedName("res_name")
    val resName: String = "",
    @SerializedName("res_preview_url")
    val resPreviewUrl: String = "",
    @SerializedName("is_new")
    var isNew: Int = 0,
    @SerializedName("portrait")
    val portrait: String = "",
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("peer_uid")
    val peerUid: Int = 0,
    @SerializedName("peer_gender")
    val peerGender: Int = 0
) : ProguardKeep, Serializable
