/*
 * Gift-send request body; Gson uses each property name as its JSON key, except yidunToken, which
 * is sent as yidun_token and is empty by default.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiSendCustomerGiftParam (
    var gift_id:Int,
    var style_id:Int,
    var gift_mind_text:String,
    var default_mind_text:String,
    var uid: Int,
    var peer_id:Int,
    @SerializedName("yidun_token") val yidunToken:String? = "",
    ): ProguardKeep {
}
