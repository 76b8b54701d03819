/*
 * On a failed exit-match response, logs its errorCode and errorMsg, then calls
 * MatchManager.exitMatchByTimeout with the stored matchType.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel
import logging.Logger2

class ExitMatchFailCallback(private val matchType: Int) : (BaseModel<*>) -> Unit {

    override fun invoke(p1: BaseModel<*>) {
        Logger2.info("MatchManager", "exitMatch fail, ${p1.errorCode}, ${p1.errorMsg}")
        MatchManager.exitMatchByTimeout(matchType)
    }
}
