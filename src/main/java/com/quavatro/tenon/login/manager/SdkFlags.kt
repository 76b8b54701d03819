/*
 * Holds a single mutable on/off switch that stays false until some caller sets it.
 */
package com.quavatro.tenon.login.manager

object SdkFlags {

    var enabled = false
}
