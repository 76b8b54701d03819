/*
 * Carries no data; its type alone asks listeners to refresh the free-message state.
 */
package com.teltario.fjsh.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class RefreshFreeMsgStateEvent : LiveEvent
