/*
 * On a successful exit-match response, logs it and calls MatchManager.exitMatchByTimeout with the
 * stored matchType, the same step the error and fail callbacks take.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel
import logging.Logger2

class ExitMatchSuccessCallback(private val matchType: Int) : (BaseModel<*>) -> Unit {

    override fun invoke(p1: BaseModel<*>) {
        Logger2.info("MatchManager", "exitMatch success")
        MatchManager.exitMatchByTimeout(matchType)
    }
}
