/*
 * Resets MatchManager to idle with no job, then finishes the activity with or without animation.
 */
package com.teltario.fjsh

internal fun ActMatch.globalExitMatchAction(noAnim: Boolean) {
    MatchManager.clearJob()
    MatchManager.resetToIdle()
    if (noAnim) {
        finishWithoutAnim()
    } else {
        finish()
    }
}
