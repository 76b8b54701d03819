package app.analytics

import org.json.JSONObject

/**
 * An analytics event: a type id, a name, the usage it counts towards, and the value it reports.
 */
interface AnalyticsEvent {
    fun report(params: JSONObject)
    fun getType(): Int
    fun getName(): String
    fun getUsageName(): String
    fun toJson(): JSONObject
    fun getKeys(): List<String>?
    fun getValue(): Any?
    fun getNumericKeys(): List<Number>?
}
