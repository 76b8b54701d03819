/*
 * Reads and writes NetworkResponseModel as a JSON object, handing each field to a Moshi adapter
 * resolved once at construction. The single type argument chooses the payload adapter, so the
 * adapter must be built with exactly one type. Reading accepts the keys in any order and builds
 * the model only after the object is closed.
 */
package com.galleza.common.xolmedia.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class NetworkResponseModelJsonAdapter<Data>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<NetworkResponseModel<Data>>() {
  init {
    // Data is the only type parameter, and types[0] below depends on this check.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [Data], " +
        "but received ${types.size}" }
  }

  /**
   * The key order here fixes the indices that selectName returns: 0 for dm_error, 1 for error_msg
   * and 2 for data.
   */
  val options: JsonReader.Options = JsonReader.Options.of("dm_error", "error_msg", "data")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dmError")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  val dataAdapter: JsonAdapter<Data> = moshi.adapter<Data>(types[0], emptySet(),
      "data")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NetworkResponseModel").append(')') }

  override fun fromJson(reader: JsonReader): NetworkResponseModel<Data> {
    var dmError: Int? = null
    var errorMsg: String? = null
    var data: Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and its later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
            dmError = intAdapter.fromJson(reader)
            if (dmError == null) {
                throw Util.unexpectedNull("dmError", "dm_error", reader)
            } }
        1 -> {
            errorMsg = stringAdapter.fromJson(reader)
            if (errorMsg == null) {
                throw Util.unexpectedNull("errorMsg", "error_msg", reader)
            } }
        2 -> {
            // Unlike the other two fields, data is taken exactly as dataAdapter returns it, with
            // no null check.
            data = dataAdapter.fromJson(reader)
            }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked only here, so a missing dm_error fails after the whole
    // object has been consumed.
    return NetworkResponseModel<Data>(
        dmError = dmError ?: throw Util.missingProperty("dmError", "dm_error", reader),
        errorMsg = errorMsg ?: throw Util.missingProperty("errorMsg", "error_msg", reader),
        data = data as Data)
  }

  override fun toJson(writer: JsonWriter, value: NetworkResponseModel<Data>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dm_error")
    intAdapter.toJson(writer, value.dmError)
    writer.name("error_msg")
    stringAdapter.toJson(writer, value.errorMsg)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
