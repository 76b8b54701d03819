/*
 * Converts ProxyConfig to and from JSON, treating switch and ev as required and switch_threshold
 * and allow_path_v2 as optional. fromJson collects values into nullable locals, chosen by the
 * index that selectName returns for each key, and checks only the two required values after
 * endObject. toJson writes all four keys. The delegate adapters are fetched from Moshi once for
 * each adapter instance.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as UploadApi

/**
 * Reads and writes [ProxyConfig] as JSON through [Moshi].
 */
class ProxyConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ProxyConfig>() {

  /**
   * This order has to match the when branches in fromJson, where switch is 0 and allow_path_v2 is
   * 3.
   */
  val options: JsonReader.Options = JsonReader.Options.of(
      "switch",
      "ev",
      "switch_threshold",
      "allow_path_v2"
  )
  val switchAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "switch")
  val evAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ev")
  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null comes back as null instead
   * of failing as it would for a primitive int.
   */
  val errorLimitAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "errorLimit")
  /**
   * Types.newParameterizedType builds the type List<HtsAllowPath>, so Moshi supplies a list
   * adapter that decodes each element with the HtsAllowPath adapter.
   */
  val allowPathAdapter: JsonAdapter<List<HtsAllowPath>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, HtsAllowPath::class.java),
      emptySet(), "allowPath")

  override fun fromJson(reader: JsonReader): ProxyConfig {
    var _switch: Int? = null
    var ev: String? = null
    var errorLimit: Int? = null
    var allowPath: List<HtsAllowPath>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _switch = switchAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("switch", "switch", reader)
        1 -> ev = evAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("ev", "ev", reader)
        // An optional key is left null both when its value is JSON null and when it is absent, and
        // the two cases are not told apart.
        2 -> errorLimit = errorLimitAdapter.fromJson(reader)
        3 -> allowPath = allowPathAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"switch":1,"ev":"a"} gives ProxyConfig(1, "a", null, null); leaving out "ev"
    // instead throws missingProperty for ev.
    return ProxyConfig(
        switch = _switch ?: throw UploadApi.missingProperty("switch", "switch", reader),
        ev = ev ?: throw UploadApi.missingProperty("ev", "ev", reader),
        errorLimit = errorLimit,
        allowPath = allowPath
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProxyConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("switch")
    switchAdapter.toJson(writer, value_.switch)
    writer.name("ev")
    evAdapter.toJson(writer, value_.ev)
    // Whether a null errorLimit or allowPath still writes its key depends on the writer's
    // serializeNulls setting.
    writer.name("switch_threshold")
    errorLimitAdapter.toJson(writer, value_.errorLimit)
    writer.name("allow_path_v2")
    allowPathAdapter.toJson(writer, value_.allowPath)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "ProxyConfig" + ")"
  }
}
