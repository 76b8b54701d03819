/*
 * Models start-live state as either the singleton Idle or a state holding a LiveLocation.
 */
package com.teltario.live.start

import com.teltario.fjsh.live.LiveLocation

sealed class LiveStartState {
    object Idle : LiveStartState()
    class LocationState(val loc: LiveLocation) : LiveStartState()
}
