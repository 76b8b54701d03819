/*
 * Typed form of c.s.r.lost, with no fields beyond those of LinkMessage.
 */
package com.teltario.fjsh.link.model

class LiveOwnerNetBad : LinkMessage("c.s.r.lost") {
}
