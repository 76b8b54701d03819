/*
 * Typed toast message. The dispatcher shows its inherited content as a toast, and code is an extra
 * numeric field.
 */
package com.teltario.fjsh.link.model

class LinkToastMessage(
    val code: Int = 0
) : LinkMessage(type = "common.toast") {
}
