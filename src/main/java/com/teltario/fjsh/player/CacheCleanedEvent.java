package com.teltario.fjsh.player;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 清理缓存事件
 */
public class CacheCleanedEvent implements LiveEvent {
}
