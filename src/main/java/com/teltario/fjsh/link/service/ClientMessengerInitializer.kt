/*
 * Builds a new Messenger on each invoke, backed by a Handler on the calling thread's looper.
 */
package com.teltario.fjsh.link.service

import android.os.Handler
import android.os.Messenger

internal class ClientMessengerInitializer(private val linkDelegate: LinkDelegate) :
    Function0<Messenger> {
    override fun invoke(): Messenger {
        return Messenger(Handler())
    }

}
