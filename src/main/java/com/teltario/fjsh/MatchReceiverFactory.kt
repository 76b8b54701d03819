/*
 * Singleton factory that builds a new PortReceiver bound to MatchManager on each invoke.
 */
package com.teltario.fjsh

import com.teltario.fjsh.link.model.PortReceiver

object MatchReceiverFactory : () -> PortReceiver {

    override fun invoke(): PortReceiver {
        return PortReceiver(MatchManager)
    }
}
