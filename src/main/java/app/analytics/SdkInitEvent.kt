/*
 * An analytics event of type 7 named sdk_init whose value is its timestamp; the event delegates
 * parameter filling, JSON output and key lists to shared helpers.
 */
package app.analytics

import org.json.JSONObject

class SdkInitEvent(
    val timestamp: Long
) : AnalyticsEvent {

    override fun report(params: JSONObject) {
        AnalyticsUtil.fillParams(this, params)
    }

    override fun getType(): Int {
        return 7
    }

    override fun getName(): String {
        return "sdk_init"
    }

    override fun getUsageName(): String {
        return "sdk_usage"
    }

    override fun toJson(): JSONObject {
        return Defaults.toJson(this)
    }

    override fun getKeys(): List<String>? {
        return AnalyticsUtil.defaultKeys()
    }

    /**
     * The Long timestamp is returned boxed as the event's single value.
     */
    override fun getValue(): Any? {
        return timestamp
    }

    override fun getNumericKeys(): List<Number>? {
        return AnalyticsUtil.defaultNumericKeys()
    }

}
