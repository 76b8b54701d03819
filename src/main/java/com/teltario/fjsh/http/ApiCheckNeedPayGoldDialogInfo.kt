/*
 * Text for the gold payment dialog: the body and the confirm and cancel button labels, each empty
 * by default.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiCheckNeedPayGoldDialogInfo(
    val content: String = "",
    @SerializedName("confirm_button")
    val confirmButton: String = "",
    @SerializedName("cancel_button")
    val cancelButton: String = ""
) : ProguardKeep
