/*
 * Immutable event for LiveEventBus that carries a share entity and a flag telling whether the
 * request came from the router; both are set once in the constructor.
 */
package com.quavatro.ingkee.common.widget.webkit.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import share.ShareEntity;

public class WebShareEvent implements LiveEvent {

    private final ShareEntity entity;
    private final boolean isFromRouter;

    public WebShareEvent(ShareEntity entity, boolean isFromRouter) {
        this.entity = entity;
        this.isFromRouter = isFromRouter;
    }

    public ShareEntity getEntity() {
        return entity;
    }

    public boolean isFromRouter() {
        return isFromRouter;
    }
}
