/*
 * Exits matching through MatchManager.innerExitMatch, passing MatchManager's current matchType.
 */
package com.teltario.fjsh

fun globalExitMatch() {
    MatchManager.innerExitMatch(MatchManager.matchType)
}
