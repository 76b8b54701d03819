/*
 * A track counts as real-time only when its realTime field equals 1.
 */
package com.github.jalravia.internal

val TrackEntity.isRealTime: Boolean
    get() = realTime == 1
