package app.analytics

import org.json.JSONObject

/**
 * A statistics report: its key, type id, field names with their values, and a count.
 */
interface StatsReportItem {
    fun getFieldNames(): MutableList<String>
    fun getStatisticsKeyName(): String
    fun getTypeId(): Int
    fun getStatisticsKey(): String
    fun getValues(): MutableList<Number>
    fun getCount(): Any

    fun applyParams(params: JSONObject) {
        params.put("type", getTypeId())
        params.put("key", getStatisticsKey())
        params.put(getStatisticsKeyName(), getCount())
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        applyParams(json)
        return json
    }
}
