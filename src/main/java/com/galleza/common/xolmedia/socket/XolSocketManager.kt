/*
 * Keeps a lazily created atomic reference to a socket object, which starts out null.
 */
package com.galleza.common.xolmedia.socket

import java.util.concurrent.atomic.AtomicReference

class XolSocketManager {

    private val realXolSocket by lazy(LazyThreadSafetyMode.SYNCHRONIZED, {
        AtomicReference<Any?>(null)
    })

}
