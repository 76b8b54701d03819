package app.analytics

import org.json.JSONObject

/**
 * Default JSON form of an analytics event.
 */
object Defaults {
    fun toJson(event: AnalyticsEvent): JSONObject {
        val json = JSONObject()
        event.report(json)
        return json
    }
}
