/*
 * Registers four match message classes with the base dispatcher, each keyed by "s.m" and a c.match
 * name.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.conn.util.BaseMessageDispatcher

object MatchMsgDispatcher : BaseMessageDispatcher() {
    override var tag: String
        get() = tag2
        set(value) {
            tag2 = value
        }

    /**
     * Backs tag; it is declared before init, so it is set before register runs.
     */
    var tag2 = "MatchMsgDispatcher"

    init {
        register("s.m", "c.match.succ", MatchSuccessMessage::class.java)
        register("s.m", "c.match.dispatch", MatchReceiveMessage::class.java)
        register("s.m", "c.match.fail", MatchFailMessage::class.java)
        register("s.m", "c.match.end", MatchEndMessage::class.java)
    }
}
