/*
 * Converts UploadFileResponse to and from JSON. fromJson reads each matched name through its
 * adapter. It fails at once on an explicit null for dm_error or error_msg, lets url be null, and
 * skips unknown names. After the object closes, a missing required key raises an error naming both
 * the Kotlin property and the JSON key. toJson writes all three keys in a fixed order and refuses
 * a null response.
 */
package com.galleza.common.xolmedia.log.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadFileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadFileResponse>() {
  /**
   * Positions 0 to 2 select the matching branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dm_error", "error_msg", "url")

  @Suppress("SetterParamsMustBeNullable", "UNCHECKED_CAST")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dmError")

  @Suppress("SetterParamsMustBeNullable", "UNCHECKED_CAST")
  private val errorMsgAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  @Suppress("SetterParamsMustBeNullable", "UNCHECKED_CAST")
  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("UploadFileResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): UploadFileResponse {
    // Null here means the key has not been seen yet, so the required checks after endObject can
    // detect missing keys.
    var result0: Int? = null
    var result1: String? = null
    var result2: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          result0 =
                  this.intAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("dmError", "dm_error", reader)
        }
        1 -> {
          result1 =
                  this.errorMsgAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("errorMsg", "error_msg", reader)
        }
        2 -> {
          result2 =
                  this.urlAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"dm_error":0} reads dm_error but fails here, because error_msg never appeared.
    return UploadFileResponse(
        dmError = result0 ?: throw Util.missingProperty("dmError", "dm_error", reader),
        errorMsg = result1 ?: throw Util.missingProperty("errorMsg", "error_msg", reader),
        url = result2
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadFileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dm_error")
    this.intAdapter.toJson(writer, value_.dmError)
    writer.name("error_msg")
    this.errorMsgAdapter.toJson(writer, value_.errorMsg)
    writer.name("url")
    this.urlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
