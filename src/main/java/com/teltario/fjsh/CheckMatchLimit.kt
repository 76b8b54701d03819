/*
 * Queries the match premise for MatchManager's opposite type, passing isAuto through.
 */
package com.teltario.fjsh

internal suspend fun MatchApi.checkMatchLimit(isAuto: Boolean) =
    checkMatchPremise(MatchManager.getOppositeType(), isAuto)
