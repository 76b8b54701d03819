package formatter

/**
 * A remaining time in seconds as the gift grid shows it, to the minute (it refreshes once a
 * minute): 93784 gives "1天2小时", 7500 gives "2小时5分钟", 59 gives "1分钟"; a past time gives "0分钟".
 */
object DurationFormatter {
    fun format(seconds: Int): String {
        if (seconds <= 0) return "0分钟"
        val minutes = (seconds + 59) / 60
        val days = minutes / (24 * 60)
        val hours = minutes % (24 * 60) / 60
        val mins = minutes % 60
        return when {
            days > 0 -> if (hours > 0) "${days}天${hours}小时" else "${days}天"
            hours > 0 -> if (mins > 0) "${hours}小时${mins}分钟" else "${hours}小时"
            else -> "${mins}分钟"
        }
    }
}
