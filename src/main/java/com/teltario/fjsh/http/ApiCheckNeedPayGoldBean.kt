/*
 * Server answer on whether a gold payment prompt is shown and flagged, read from is_show and
 * need_mark, plus its dialog text.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiCheckNeedPayGoldBean(
    @SerializedName("is_show")
    val isShow: Boolean,
    @SerializedName("need_mark")
    val needMark: Boolean,
    @SerializedName("dialog_info")
    val dialogInfo: ApiCheckNeedPayGoldDialogInfo = ApiCheckNeedPayGoldDialogInfo()
) : ProguardKeep
