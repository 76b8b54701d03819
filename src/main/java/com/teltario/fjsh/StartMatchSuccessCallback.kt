/*
 * On a successful start-match response, logs it and calls MatchManager.onStartSuccess, then
 * reports result 1 for the stored matchType through exitMatchResult.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel
import logging.Logger2

class StartMatchSuccessCallback(private val matchType: Int) : (BaseModel<*>) -> Unit {

    override fun invoke(p1: BaseModel<*>) {
        Logger2.info("MatchManager", "startMatch success")
        MatchManager.onStartSuccess()
        MatchManager.exitMatchResult(matchType, 1)
    }
}
