package ktv

/**
 * The highlight part of a song, in milliseconds from its start.
 */
data class KtvHighlightSegment(val startMillis: Long, val endMillis: Long)
