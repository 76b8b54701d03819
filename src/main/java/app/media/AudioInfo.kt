package app.media

/**
 * An audio item the audio callbacks report on: where it is and how long it lasts.
 */
class AudioInfo(val path: String?, val duration: Long)
