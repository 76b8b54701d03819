/*
 * Forwards a premise result and auto flag to the activity's onLimitCheck.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel

internal fun ActMatch.checkLimitAction(
    data: BaseModel<MatchPremiseBean>?,
    isAuto: Boolean
) {
    onLimitCheck(data, isAuto)
}
