/*
 * Like the retry callback, it forwards each premise result and the stored isAuto to
 * MatchManager.checkLimit.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel

internal class CheckMatchLimitSuccess(private val isAuto: Boolean) : (BaseModel<MatchPremiseBean>) -> Unit {
    override fun invoke(it: BaseModel<MatchPremiseBean>) {
        MatchManager.checkLimit(it, isAuto)
    }
}
