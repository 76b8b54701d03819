/*
 * Bus event carrying replacement love-letter text; as a data class it has value equality.
 */
package com.teltario.fjsh.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class OnUpdateLoveLetterTextEvent(val text: String) : LiveEvent
