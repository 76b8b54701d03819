package com.teltario.fjsh.push.passthrough

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * One push, as the vendor channels and the pass-through channel deliver it (JSON read with Gson):
 * type picks the handler, link is where a click goes, alert is the shown text, sender/peerid the
 * users it is about; intimacy, visitor_num and msg_type feed the message, visitor and heart
 * handlers; timestamp (seconds) and taskid identify a vendor push; versionid is the message
 * version a "msg_refresh" push asks the IM to fetch up to.
 */
data class PushModel(
    var type: String = "",
    var link: String = "",
    var alert: Alert = Alert(),
    var sender: Int = 0,
    var peerid: Int = 0,
    var msgid: String = "",
    var msg_type: Int = 0,
    var category: Int = 0,
    var intimacy: Int = 0,
    var visitor_num: Int = 0,
    var timestamp: Int = 0,
    var taskid: String? = null,
    var versionid: Long = 0L
) : ProguardKeep {

    data class Alert(
        var title: String = "",
        var body: String = "",
        var image: String = ""
    ) : ProguardKeep
}
