/*
 * Bus event delivering a list of love-letter styles together with the customer gift configuration
 * that goes with them.
 */
package com.teltario.fjsh.event

import com.teltario.fjsh.http.CustomerGiftConfig
import com.teltario.fjsh.http.LoveLetterStyleBean
import com.jeremyliao.liveeventbus.core.LiveEvent

data class LoveLetterStyleUpdateEvent(
    val data: List<LoveLetterStyleBean>,
    val config: CustomerGiftConfig,
) : LiveEvent
