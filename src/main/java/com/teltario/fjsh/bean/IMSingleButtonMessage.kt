package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

// 业务通知：单button消息
data class IMSingleButtonMessage(
    var title: String = "",
    var content: String = "",
    var action: String = "",
    var button_text: String = "",
    var bg_url: String = ""
) : ProguardKeep
