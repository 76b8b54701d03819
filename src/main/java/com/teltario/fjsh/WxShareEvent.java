/*
 * Event for LiveEventBus that carries one share item, fixed at construction and read back through
 * getShareItem.
 */
package com.teltario.fjsh;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class WxShareEvent implements LiveEvent {
    private final ShareManager.ShareItem wxShareItem;

    public WxShareEvent(ShareManager.ShareItem shareItem) {
        this.wxShareItem = shareItem;
    }

    public ShareManager.ShareItem getShareItem() {
        return wxShareItem;
    }
}
