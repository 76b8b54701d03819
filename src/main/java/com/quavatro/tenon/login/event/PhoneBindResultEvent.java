package com.quavatro.tenon.login.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Result of binding a phone number, posted on LiveEventBus: status code and message.
 */
public class PhoneBindResultEvent implements LiveEvent {
    public int status;
    public String msg;

    public PhoneBindResultEvent(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }
}
