/*
 * Bus event for a style selection, where oldItem is null when no earlier selection existed.
 */
package com.teltario.fjsh.event

import com.teltario.fjsh.http.LoveLetterStyleBean
import com.jeremyliao.liveeventbus.core.LiveEvent

data class OnSelectLoveLetterStyleItemEvent(
    val newItem: LoveLetterStyleBean,
    val oldItem: LoveLetterStyleBean?,
) : LiveEvent
