/*
 * Reads and writes HtsAllowPath as a JSON object with the keys "path" and "timeout". fromJson
 * loops over the keys in any order, skips unknown ones and stores the two known values. Once the
 * object closes, it builds the result. toJson writes path and then timeout.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HtsAllowPathJsonAdapter(moshi: Moshi) : JsonAdapter<HtsAllowPath>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "path", 
      "timeout")

  private val pathAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  /**
   * The primitive long adapter yields null for a JSON null, so that case is rejected in fromJson.
   */
  private val timeoutAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timeout")

  override fun fromJson(reader: JsonReader): HtsAllowPath {
    reader.beginObject()
    var path: String? = null
    var timeout: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> path = pathAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        // A null "timeout" fails at once with unexpectedNull instead of being treated as missing.
        1 -> timeout = timeoutAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timeout", "timeout", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "path" or "timeout" throws missingProperty here, after endObject.
    return HtsAllowPath(
        path = path ?: throw Util.missingProperty("path", "path", reader),
        timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader)
    )
  }

  /**
   * Passing a null value throws; nullable values need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: HtsAllowPath?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    pathAdapter.toJson(writer, value_.path)
    writer.name("timeout")
    timeoutAdapter.toJson(writer, value_.timeout)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("HtsAllowPath").append(')') }
}
