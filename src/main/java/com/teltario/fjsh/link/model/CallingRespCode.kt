/*
 * Two possible answers to an incoming call: accept or refuse.
 */
package com.teltario.fjsh.link.model

enum class CallingRespCode {
    ACCEPT,

    REFUSE
}
