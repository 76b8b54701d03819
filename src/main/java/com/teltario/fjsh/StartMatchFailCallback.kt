/*
 * On a failed start-match response, logs its errorCode and errorMsg, then reports the stored
 * matchType to MatchManager.onStartMatchFailed.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel
import logging.Logger2

class StartMatchFailCallback(private val matchType: Int) : (BaseModel<*>) -> Unit {

    override fun invoke(p1: BaseModel<*>) {
        Logger2.info("MatchManager", "startMatch fail, ${p1.errorCode}, ${p1.errorMsg}")
        MatchManager.onStartMatchFailed(matchType)
    }
}
