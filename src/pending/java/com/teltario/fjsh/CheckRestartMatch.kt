package com.teltario.fjsh

/**
 * Delegates to restartMatch with no checks of its own.
 */
internal fun ActMatch.checkRestartMatch() {
    restartMatch()
}
