package app.analytics

/**
 * Field names and numeric values shared by every statistics report.
 */
object AnalyticsHelper {
    val fieldNames: MutableList<String> = mutableListOf()
    val numericValues: MutableList<Number> = mutableListOf()
}
