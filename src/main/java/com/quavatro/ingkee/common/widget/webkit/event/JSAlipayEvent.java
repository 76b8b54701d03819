/*
 * Event for LiveEventBus that carries an integer result code set in the constructor.
 */
package com.quavatro.ingkee.common.widget.webkit.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class JSAlipayEvent implements LiveEvent {
    public int code;

    public JSAlipayEvent(int code) {
        this.code = code;
    }
}
