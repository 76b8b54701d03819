package com.teltario.fjsh

internal fun ActMatch.globalExitMatchAction(noAnim: Boolean) {
    // Exit handling runs before either finish call.
    onExitMatch()
    if (noAnim) {
        finishWithoutAnim()
    } else {
        finish()
    }
}
