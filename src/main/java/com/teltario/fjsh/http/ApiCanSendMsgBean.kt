package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 发送信息是否需要付费
 */
data class ApiCanSendMsgBean(
    @SerializedName("can_send_status")
    val status:Int,//发送状态
    @SerializedName("need_pay_price")
    val needPayPrice:Int,//需要支付的数量

) : ProguardKeep {

}
