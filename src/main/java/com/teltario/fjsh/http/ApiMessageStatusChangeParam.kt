/*
 * Names one message by its id, together with the sender and receiver user ids.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiMessageStatusChangeParam(
    /**
     * 发送id
     */
    var send_uid: Int,
    /**
     * 对方id
     */
    var receive_uid: Int,
    /**
     * 消息Id
     */
    var message_id: Long
) : ProguardKeep {
}
