/*
 * Enumerates what a recording captures: audio only, video only, or both together.
 */
package com.galleza.common.xolmedia.xolrecorder

enum class RecordType {
    Audio,
    Video,
    AudioAndVideo
}
