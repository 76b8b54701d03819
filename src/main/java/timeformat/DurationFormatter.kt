package timeformat

import kotlin.math.roundToInt

/**
 * A voice clip's length in seconds as whole seconds for the '' label: 12.4 gives "12", 0.6 gives "1";
 * zero or less gives "0".
 */
object DurationFormatter {
    fun format(seconds: Float): String {
        if (seconds <= 0f) return "0"
        return seconds.roundToInt().coerceAtLeast(1).toString()
    }
}
