/*
 * Bus event carrying a refreshed payment list, which may be null.
 */
package com.teltario.fjsh.event

import com.teltario.fjsh.bean.PaymentBean
import com.jeremyliao.liveeventbus.core.LiveEvent
import com.quavatro.ingkee.base.utils.ProguardKeep

class RefreshPayListEvent(val payments: List<PaymentBean>?) : ProguardKeep, LiveEvent
