/*
 * On an exit-match exception, logs a fixed message and still runs MatchManager.exitMatchByTimeout
 * for the stored matchType.
 */
package com.teltario.fjsh

import logging.Logger2

class ExitMatchErrorCallback(private val matchType: Int) : (Exception) -> Unit {

    override fun invoke(p1: Exception) {
        Logger2.info("MatchManager", "exitMatch error")
        MatchManager.exitMatchByTimeout(matchType)
    }
}
