/*
 * Callbacks for foreground and background switches; both default to doing nothing, so implementers
 * override only what they need.
 */
package com.galleza.common.apm.apmcore.managers

interface ForegroundListener {
    fun onForeground() {}
    fun onBackground() {}
}
