package com.teltario.fjsh

/**
 * Delegates to enterMatch with no checks of its own.
 */
internal fun ActMatch.checkRestartMatch() {
    enterMatch()
}
