/*
 * Stops the matching view on the given ActMatch before finishing it.
 */
package com.teltario.fjsh

fun startMatchFailedTask(match: ActMatch) {
    match.stopMatchingView()
    match.finish()
}
