/*
 * A LiveEvent carrying one mutable isCheck flag, compared by value as a data class.
 */
package com.quavatro.tenon.login.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class LoginAgreementCheckEvent(var isCheck: Boolean):LiveEvent
