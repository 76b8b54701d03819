package number

/**
 * Formats a count already divided into its unit (万 / 千万) for display: at most one decimal,
 * and no ".0" on whole values (1.25 -> "1.2", 3.0 -> "3").
 */
object NumberFormatter {

    fun format(value: Float): String {
        val text = String.format("%.1f", value)
        return if (text.endsWith(".0")) text.substring(0, text.length - 2) else text
    }
}
