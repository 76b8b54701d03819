/*
 * On a start-match exception, logs a fixed message and reports the stored matchType to
 * MatchManager.onStartMatchFailed.
 */
package com.teltario.fjsh

import logging.Logger2

class StartMatchErrorCallback(private val matchType: Int) : (Exception) -> Unit {

    override fun invoke(p1: Exception) {
        Logger2.info("MatchManager", "startMatch error")
        MatchManager.onStartMatchFailed(matchType)
    }
}
