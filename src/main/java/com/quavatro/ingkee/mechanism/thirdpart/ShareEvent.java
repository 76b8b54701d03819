package com.quavatro.ingkee.mechanism.thirdpart;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Outcome of a third-party share, posted on LiveEventBus: 1 done, 2 cancelled, others failed (msg says why).
 */
public class ShareEvent implements LiveEvent {
    public final int code;
    public final String msg;

    public ShareEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
