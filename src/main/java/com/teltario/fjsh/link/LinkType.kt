/*
 * Lists four link states: invite, receive, talking and idle.
 */
package com.teltario.fjsh.link

enum class LinkType {
    INVITE, RECEIVE, TALKING, IDLE
}
