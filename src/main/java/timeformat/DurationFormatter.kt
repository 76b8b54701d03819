package timeformat

/**
 * A voice length in seconds as the voice signature shows it: whole seconds, rounded ("15" for
 * 14.6), at least 1 for any recording.
 */
object DurationFormatter {
    fun format(seconds: Float): String {
        if (seconds <= 0f) return "0"
        return maxOf(1, Math.round(seconds)).toString()
    }
}
