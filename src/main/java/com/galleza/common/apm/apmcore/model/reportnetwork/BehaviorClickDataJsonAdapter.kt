/*
 * Reads and writes BehaviorClickData as a JSON object with idName and textInfo, both nullable
 * strings that share one adapter. fromJson skips unknown names and leaves a missing name null, so
 * an empty object yields both fields null. toJson writes both names.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BehaviorClickDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BehaviorClickData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idName", "textInfo")

  /**
   * The nullable type lets a JSON null pass through as null instead of throwing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "idName")

  override fun fromJson(reader: JsonReader): BehaviorClickData {
    var idName: String? = null
    var textInfo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // If a name repeats, the later value overwrites the earlier one.
        0 -> idName = stringAdapter.fromJson(reader)
        1 -> textInfo = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return BehaviorClickData(
        idName = idName,
        textInfo = textInfo
    )
  }

  override fun toJson(writer: JsonWriter, value_: BehaviorClickData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idName")
    stringAdapter.toJson(writer, value_.idName)
    writer.name("textInfo")
    stringAdapter.toJson(writer, value_.textInfo)
    writer.endObject()
  }

  /**
   * 39 is 21 for the prefix plus 17 for BehaviorClickData plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BehaviorClickData").append(')')
      }
}
