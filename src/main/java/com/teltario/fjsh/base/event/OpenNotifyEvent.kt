/*
 * Payload-free event type implementing LiveEventBus's LiveEvent, so its class alone identifies it.
 */
package com.teltario.fjsh.base.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class OpenNotifyEvent : LiveEvent
