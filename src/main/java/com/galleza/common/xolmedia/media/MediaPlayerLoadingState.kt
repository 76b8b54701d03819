/*
 * Two states marking when media loading starts and when it ends.
 */
package com.galleza.common.xolmedia.media

enum class MediaPlayerLoadingState {
    LoadingStart,
    LoadingEnd,
}
