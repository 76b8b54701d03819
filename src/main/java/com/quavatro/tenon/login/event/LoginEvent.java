package com.quavatro.tenon.login.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import android.os.Bundle;

/**
 * A third-party login/authorisation result posted on LiveEventBus: its kind and the SDK's result bundle.
 */
public class LoginEvent implements LiveEvent {
    public String loginKind;
    public Bundle bundle;

    public LoginEvent(String loginKind, Bundle bundle) {
        this.loginKind = loginKind;
        this.bundle = bundle;
    }
}
