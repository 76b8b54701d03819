package event

import com.teltario.fjsh.confessionwall.ConfessionMsg

/** Bus event ("confession_msg"): a confession message arrived. */
class ConfessionEvent(val msg: ConfessionMsg)
