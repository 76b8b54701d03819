package com.teltario.fjsh.base.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 网络连接事件
 */

public class NetConnectEvent implements LiveEvent {
}
