/*
 * Bus event carrying a greeting's code, tid and from string.
 */
package com.teltario.fjsh.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.quavatro.ingkee.base.utils.ProguardKeep

class GreetEvent(val code: Int, val tid: Int, val from: String) :
    ProguardKeep, LiveEvent
