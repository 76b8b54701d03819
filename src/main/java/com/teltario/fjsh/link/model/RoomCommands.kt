package com.teltario.fjsh.link.model

import com.quavatro.ingkee.conn.ConnOpcodes
import com.quavatro.ingkee.mechanism.user.UserManager

/**
 * Used to send enter room command.
 *
 * @param host [PortSender]
 * @param live live id
 * @param sequence sequence number
 */
fun sendEnterRoom(host: PortSender, live: String, sequence: Long) {
    val request = host.buildEventPayload("c.jr", sequence)
    request.put("liveid", live)
    request.put("userid", UserManager.getInstance().uid)
    host.sendWith(iUserRequestId = ConnOpcodes.CMD_REQUEST_2, payload = request)
}

/**
 * Used to send leave room command.
 */
fun sendLeaveRoom(host: PortSender, live: String, sequence: Long) {
    // The sender is unsubscribed before the leave request is sent and is not resubscribed here.
    host.unsubscribe()
    val request = host.buildEventPayload("c.lr", sequence)
    request.put("liveid", live)
    request.put("userid", UserManager.getInstance().uid)
    host.sendWith(iUserRequestId = ConnOpcodes.CMD_REQUEST_2, payload = request)
}

/**
 * Used to send request to mute or unmute.
 */
fun sendMute(host: PortSender, live: String, sequence: Long, state: Boolean) {
    val request = host.buildEventPayload("c.mt", sequence)
    request.put("liveid", live)
    request.put("userid", UserManager.getInstance().uid)
    request.put("mute", if (state) 1 else 0)
    request.put("op_uid", UserManager.getInstance().uid)
    // Unlike the other commands, no iUserRequestId is passed, so sendWith falls back to its
    // default.
    host.sendWith(payload = request)
}

/**
 * Used to send stop command of link.
 *
 * @param host [PortSender]
 * @param live live id
 * @param peer the peer user id
 * @param type state code
 * @param content content
 * @param sequence request sequence
 */
fun sendLinkStop(host: PortSender, live: String, peer: Int, type: Int, content: String, sequence: Long) {
    // As with leaving, the sender is unsubscribed before the stop request goes out; resetSender
    // subscribes it again.
    host.unsubscribe()
    val request = host.buildEventPayload("c.link.stop", sequence)
    request.put("peerid", peer)
    request.put("liveid", live)
    request.put("userid", UserManager.getInstance().uid)
    request.put("type", type)
    request.put("content", content)
    host.sendWith(iUserRequestId = ConnOpcodes.CMD_REQUEST_2, payload = request)
}
