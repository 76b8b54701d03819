/*
 * Reads and writes ApmConfig as a JSON object through Moshi, getting an Int adapter and two list
 * adapters once in the constructor and passing each field to them. fromJson collects the three
 * keys in any order and skips unknown keys. It requires is_open_switch and allowed_report_types to
 * be present and non-null, while user_info_list may be absent or null. toJson writes the three
 * keys in a fixed order.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApmConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApmConfig>() {
    /**
     * Positions in this list are the numbers matched in fromJson's when branches, so both must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_open_switch",
            "allowed_report_types", "user_info_list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isOpen")

    private val allowedReportTypesAdapter: JsonAdapter<List<SubType>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SubType::class.java),
            emptySet(), "allowedReportTypes")

    private val behaviorScenesAdapter: JsonAdapter<List<BehaviorScene>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BehaviorScene::class.java),
            emptySet(), "behaviorScenes")

    /**
     * 31 is the exact length of the result: 21 prefix characters, 9 for ApmConfig and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApmConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): ApmConfig = reader.run {
        var isOpen: Int? = null
        var allowedReportTypes: List<SubType>? = null
        var behaviorScenes: List<BehaviorScene>? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> isOpen = intAdapter.fromJson(this@run)
                        ?: throw unexpectedNull("isOpen", "is_open_switch", this@run)
                1 -> allowedReportTypes = allowedReportTypesAdapter.fromJson(this@run)
                        ?: throw unexpectedNull("allowedReportTypes", "allowed_report_types",
                        this@run)
                // Unlike the other two keys there is no null check, so both "user_info_list": null
                // and a missing key leave behaviorScenes null.
                2 -> behaviorScenes = behaviorScenesAdapter.fromJson(this@run)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Only the two required fields throw when unset; missingProperty reports the Kotlin
        // property name alongside the JSON key.
        ApmConfig(
                isOpen = isOpen ?: throw missingProperty("isOpen", "is_open_switch",
                        this@run),
                allowedReportTypes = allowedReportTypes ?: throw
                missingProperty("allowedReportTypes", "allowed_report_types", this@run),
                behaviorScenes = behaviorScenes
        )
    }

    override fun toJson(writer: JsonWriter, value: ApmConfig?): Unit = writer.run {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("is_open_switch")
        intAdapter.toJson(this, value.isOpen)
        name("allowed_report_types")
        allowedReportTypesAdapter.toJson(this, value.allowedReportTypes)
        name("user_info_list")
        // The user_info_list key is always written, and a null behaviorScenes is handed to the
        // list adapter unchanged rather than the key being left out.
        behaviorScenesAdapter.toJson(this, value.behaviorScenes)
        endObject()
        Unit
    }
}
