/*
 * A statistics report item of type 7 under the key "data_statistics" that carries a fixed count.
 * Its field names and values come from AnalyticsHelper, and JSON building uses the StatsReportItem
 * defaults.
 */
package app.analytics

import org.json.JSONObject

class DataStatisticsReport(private val count: Int) : StatsReportItem {

    override fun getFieldNames(): MutableList<String> = AnalyticsHelper.fieldNames

    override fun getStatisticsKeyName(): String = "data_storage_count"

    override fun getTypeId(): Int = 7

    override fun applyParams(params: JSONObject) {
        super.applyParams(params)
    }

    override fun getStatisticsKey(): String = "data_statistics"

    override fun toJson(): JSONObject = super.toJson()

    override fun getValues(): MutableList<Number> = AnalyticsHelper.numericValues

    override fun getCount(): Any = count
}
