/*
 * Logs each match-state value passed in, including null, under the MatchManager tag.
 */
package com.teltario.fjsh

import logging.Logger2

object MatchStateLogger : (Int?) -> Unit {

    override fun invoke(p1: Int?) {
        Logger2.info("MatchManager", "match state change: $p1")
    }
}
