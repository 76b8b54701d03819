/*
 * Carries no data; its type alone signals a charge refresh on the bus.
 */
package com.teltario.fjsh.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.quavatro.ingkee.base.utils.ProguardKeep

class ChargeRefreshEvent : ProguardKeep, LiveEvent
