/*
 * Calls doMatch for MatchManager.getOppositeType() with the anti-cheat token and a fixed false
 * flag.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel
import com.netease.htprotect.result.AntiCheatResult

suspend fun MatchApi.startMatchRequest(acr: AntiCheatResult): BaseModel<*> {
    return doMatch(MatchManager.getOppositeType(), acr.token, false)
}
