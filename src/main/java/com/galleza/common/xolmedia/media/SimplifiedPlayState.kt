/*
 * Coarse player states, from uninitialized through playing, paused and stopped to ended or error.
 */
package com.galleza.common.xolmedia.media

enum class SimplifiedPlayState {
    NotInit,
    Init,
    ResourcePrepared,
    PlayStart,
    Playing,
    Paused,
    Stopped,
    PlayEnd,
    Error
}
