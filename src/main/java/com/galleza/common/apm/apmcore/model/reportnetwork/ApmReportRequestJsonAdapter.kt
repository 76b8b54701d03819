/*
 * Reads and writes ApmReportRequest as a JSON object whose only known name, data, holds an array
 * that the list adapter turns into ApmReportData items. fromJson skips other names and requires
 * data; toJson writes data alone.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApmReportRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApmReportRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * A parameterized List type lets Moshi build a list adapter that delegates each element to the
   * adapter for ApmReportData.
   */
  private val dataListAdapter: JsonAdapter<List<ApmReportData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApmReportData::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): ApmReportRequest {
    var data_: List<ApmReportData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null throws here and a missing name throws at construction below, so no
        // request is built without a list.
        0 -> data_ = dataListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
      }
    }
    reader.endObject()
    return ApmReportRequest(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApmReportRequest?) {
    // Wrapping with nullSafe() makes the adapter write JSON null instead of throwing.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataListAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 38 is 21 for the prefix plus 16 for ApmReportRequest plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApmReportRequest").append(')')
      }
}
