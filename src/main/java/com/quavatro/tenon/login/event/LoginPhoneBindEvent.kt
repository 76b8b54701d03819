package com.quavatro.tenon.login.event

/** Posted by the phone page in bind mode: loginStatus false means the bind failed or was left, which ends the session. */
class LoginPhoneBindEvent(val loginStatus: Boolean)
