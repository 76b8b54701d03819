package app.analytics

import org.json.JSONObject

/**
 * Shared helpers of the analytics events: the default key lists and filling an event's params.
 */
object AnalyticsUtil {
    private val keys = mutableListOf<String>()
    private val numericKeys = mutableListOf<Number>()

    fun defaultKeys(): List<String> = keys

    fun defaultNumericKeys(): List<Number> = numericKeys

    fun fillParams(event: AnalyticsEvent, params: JSONObject) {
        params.put("type", event.getType())
        params.put("name", event.getName())
        params.put("usage", event.getUsageName())
        params.put("value", event.getValue())
    }
}
