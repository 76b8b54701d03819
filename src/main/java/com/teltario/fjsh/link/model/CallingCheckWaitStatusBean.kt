/*
 * Response telling whether a call is waiting, with the target user, call type, pay_user value and
 * optional pay-gold dialog content.
 */
package com.teltario.fjsh.link.model

import com.teltario.fjsh.http.ApiCheckNeedPayGoldDialogInfo
import com.teltario.fjsh.link.service.UserSimple
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class CallingCheckWaitStatusBean (
    @SerializedName("has_call")
    val hasCall: Int,
    @SerializedName("target_user")
    val targetUser: UserSimple,
    @SerializedName("call_type")
    val callType: Int,
    @SerializedName("pay_user")
    val payUser: Int,
    @SerializedName("pay_mark_dialog_content")
    val dialogInfo: ApiCheckNeedPayGoldDialogInfo? = ApiCheckNeedPayGoldDialogInfo()
    ): ProguardKeep{
    /**
     * Only exactly 1 counts; 0 or any other value gives false.
     */
    fun hasCall() = hasCall == 1
}
