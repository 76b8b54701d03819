/*
 * LiveEventBus event that carries only a post ID string.
 */
package com.teltario.fjsh

import com.jeremyliao.liveeventbus.core.LiveEvent

class DeleteTimelineEvent(val postId: String) : LiveEvent
