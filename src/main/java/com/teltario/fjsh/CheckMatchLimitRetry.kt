/*
 * Passes each received premise result to MatchManager.checkLimit, with the isAuto flag fixed at
 * construction.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel

internal class CheckMatchLimitRetry(private val isAuto: Boolean) : (BaseModel<MatchPremiseBean>) -> Unit {
    override fun invoke(it: BaseModel<MatchPremiseBean>) {
        MatchManager.checkLimit(it, isAuto)
    }
}
