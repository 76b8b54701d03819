/*
 * Converts SlaConfig to and from JSON with two optional keys, path_cfg and master_switch. fromJson
 * fills nullable locals according to the index that selectName returns and skips unknown keys. It
 * never throws for a missing key, so an empty object {} gives SlaConfig(null, null). toJson writes
 * both keys in the same order as options.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes [SlaConfig] as JSON through [Moshi].
 */
class SlaConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SlaConfig>() {
  val options: JsonReader.Options = JsonReader.Options.of("path_cfg",
      "master_switch")

  /**
   * Each element is decoded by Moshi's PathConfig adapter through the parameterized List type.
   */
  val pathConfigAdapter: JsonAdapter<List<PathConfig>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, PathConfig::class.java), emptySet(), "pathConfig")

  /**
   * The boxed Integer type lets a JSON null be accepted and kept as null.
   */
  val masterSwitchAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "switch")

  override fun fromJson(reader: JsonReader): SlaConfig {
    var pathConfig: List<PathConfig>? = null
    var switch: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> pathConfig = pathConfigAdapter.fromJson(reader)
        1 -> switch = masterSwitchAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlaConfig(
        pathConfig = pathConfig,
        switch = switch
    )
  }

  override fun toJson(writer: JsonWriter, value_: SlaConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path_cfg")
    pathConfigAdapter.toJson(writer, value_.pathConfig)
    writer.name("master_switch")
    masterSwitchAdapter.toJson(writer, value_.switch)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "SlaConfig" + ")"
}
