package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 索取礼物：邀请送礼物
 * */
data class IMRequireGiftContent(
    var send_uid: Int = 0,   // 发送者的用户ID
    var recv_uid: Int = 0,   // 接受者的用户ID
    var gift_id: Int = 0,    // 想要的礼物ID
    var gift_name: String = "",  // 礼物的名称
    var gift_gold: Int = 0,      // 礼物的价格
    var ask_status: Int = 0,     // 索取状态
    var tips: String = "",       // 发送者的提示语
    var res_id: Int = 0
) : ProguardKeep
