/*
 * Gives read access to a link session's live id and slot.
 */
package com.teltario.fjsh.link.model

interface LinkSessionInfo {

    val live: String
    val slot: Int
}
