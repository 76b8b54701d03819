/*
 * Singleton factory that builds a new PortSender bound to MatchManager on each invoke.
 */
package com.teltario.fjsh

import com.teltario.fjsh.link.model.PortSender

object MatchSenderFactory : () -> PortSender {

    override fun invoke(): PortSender {
        return PortSender(MatchManager)
    }
}
