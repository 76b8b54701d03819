/*
 * Typed form of the message registered under c.s.r.close, with closeFrom defaulting to 0.
 */
package com.teltario.fjsh.link.model

class LiveCloseMsg : LinkMessage("c.s.r.close") {
    var closeFrom: Int = 0
}
