/*
 * Declares a Schedulable messenger that reports whether it is connected, sends SocketMessage
 * objects and describes itself. SocketMessengerDefaults lets implementers reuse the Schedulable
 * start and stop logic, since each helper passes the messenger to the matching SchedulableDefaults
 * function.
 */
package com.galleza.common.apm.apmcore.socketmessenger

import com.galleza.common.apm.apmcore.base.Schedulable

interface SocketMessenger : Schedulable {

    fun isConnected(): Boolean

    fun send(o: SocketMessage)

    /**
     * SocketMessenger 的基本描述
     */
    fun describe(): String?

    object SocketMessengerDefaults {
        fun onStartDefault(messenger: SocketMessenger) = Schedulable.SchedulableDefaults.onStartDefault(messenger)

        fun onStopDefault(messenger: SocketMessenger) = Schedulable.SchedulableDefaults.onStopDefault(messenger)

        fun startDefault(messenger: SocketMessenger): Boolean = Schedulable.SchedulableDefaults.tryStart(messenger)

        fun stopDefault(messenger: SocketMessenger): Boolean = Schedulable.SchedulableDefaults.tryStop(messenger)
    }
}
