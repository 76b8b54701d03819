/*
 * An event for the LiveEventBus that carries a single mutable flag: true when the screen turned
 * on, false when it turned off.
 */
package com.teltario.fjsh.base.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 屏幕关闭或者点亮的事件
 */

public class ScreenOnOrOffEvent implements LiveEvent {

    private boolean mIsOn;

    public ScreenOnOrOffEvent(boolean isOn) {
        mIsOn = isOn;
    }

    public boolean getIsOn() {
        return mIsOn;
    }

    public void setIsOn(boolean isOn) {
        mIsOn = isOn;
    }
}
