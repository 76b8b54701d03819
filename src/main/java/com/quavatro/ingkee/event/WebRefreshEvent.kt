package com.quavatro.ingkee.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * WebView刷新事件
 */
class WebRefreshEvent : LiveEvent
