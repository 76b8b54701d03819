/*
 * Converts AppStartUp to and from a JSON object with snake_case keys, reading each field through a
 * per-type Moshi adapter. Reading collects each known key into a nullable local and then builds
 * the object; writing emits all five keys in a fixed order.
 */
package com.github.jalravia.internal.insidetrack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for AppStartUp, as for its sibling events (the build runs no Moshi codegen). */
class AppStartUpJsonAdapter(moshi: Moshi) : JsonAdapter<AppStartUp>() {
  /**
   * Positions 0 to 4 in this list are the cases selectName returns in fromJson, so reordering it
   * would map values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "mod",
      "first_start",
      "start_time",
      "is_auto",
      "is_gz"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mod")

  /**
   * The last argument names the property in Moshi's error messages.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAuto")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isGz")

  override fun fromJson(reader: JsonReader): AppStartUp {
    var mod: String? = null
    var isFirst: String? = null
    var starTime: String? = null
    var isAuto: Boolean? = null
    var isGz: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key has its name and value skipped, so payloads with extra fields still
          // parse.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a present key throws rather than falling back to a default.
        0 -> mod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mod", "mod", reader)
        1 -> isFirst = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFirst",
            "first_start", reader)
        2 -> starTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starTime",
            "start_time", reader)
        3 -> isAuto = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAuto",
            "is_auto", reader)
        4 -> isGz = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGz", "is_gz", reader)
      }
    }
    reader.endObject()
    // Absent optional keys keep the constructor's defaults.
    val defaults = AppStartUp(
        mod = mod ?: throw Util.missingProperty("mod", "mod", reader),
        isFirst = isFirst ?: throw Util.missingProperty("isFirst", "first_start", reader)
    )
    // mod and first_start are required and throw missingProperty above when absent; e.g. JSON
    // carrying only those two yields the constructor's starTime, isAuto and isGz.
    return defaults.copy(
        starTime = starTime ?: defaults.starTime,
        isAuto = isAuto ?: defaults.isAuto,
        isGz = isGz ?: defaults.isGz
    )
  }

  override fun toJson(writer: JsonWriter, value: AppStartUp?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mod")
    stringAdapter.toJson(writer, value.mod)
    writer.name("first_start")
    stringAdapter.toJson(writer, value.isFirst)
    writer.name("start_time")
    stringAdapter.toJson(writer, value.starTime)
    writer.name("is_auto")
    booleanAdapter.toJson(writer, value.isAuto)
    writer.name("is_gz")
    intAdapter.toJson(writer, value.isGz)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AppStartUp)"
}
