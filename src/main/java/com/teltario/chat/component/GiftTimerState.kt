/*
 * Mutable holder for a socket-received flag and two gift end times.
 */
package com.teltario.chat.component

class GiftTimerState(
    var socketReceived: Boolean,
    var meGiftEndTime: Long,
    var taGiftEndTime: Long,
)
