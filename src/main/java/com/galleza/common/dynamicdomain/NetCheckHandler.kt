/*
 * Retries the network domain update on a handler thread every 2000 ms until updateAllDomains
 * succeeds, then passes a copied snapshot of the domain map to the listener.
 */
package com.galleza.common.dynamicdomain

import android.os.Handler
import android.os.Looper
import android.os.Message
import logging.Logger2 as AppLogger

internal class NetCheckHandler(private val impl: DynamicDomainImpl, looper: Looper) :
    Handler(looper) {

    override fun handleMessage(msg: Message) {
        AppLogger.d(
                TAG,
                "Refresh domains By Net"
        )

        if (impl.updateAllDomains()) {
            impl.listener.onDomainsUpdated(impl.domains.toMap())
        } else {
            sendEmptyMessageDelayed(ID_DELAY_REFRESH, 2000)
        }
    }

    companion object {
        const val TAG = "DynamicDomain"

        const val ID_DELAY_REFRESH = 0x04
    }
}
