package com.quavatro.tenon.login.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted by the phone page in bind mode: loginStatus false means the bind failed or was left, which ends the session. */
class LoginPhoneBindEvent(val loginStatus: Boolean) : LiveEvent
