package event

import com.teltario.fjsh.confessionwall.ConfessionMsg

/** A confession-wall message that came over the long connection, posted on "confession_msg". */
class ConfessionEvent(val msg: ConfessionMsg)
