/*
 * Bus event carrying updated love-letter text, compared by value as a data class.
 */
package com.teltario.fjsh.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class LoveLetterMindUpdateEvent(val text: String) : LiveEvent
