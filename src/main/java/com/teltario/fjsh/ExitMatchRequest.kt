/*
 * Calls stopMatch for MatchManager.getOppositeType() and returns the response unchanged.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel

suspend fun MatchApi.exitMatchRequest(): BaseModel<*> {
    return stopMatch(MatchManager.getOppositeType())
}
