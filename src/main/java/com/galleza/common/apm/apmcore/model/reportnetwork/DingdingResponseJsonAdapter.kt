/*
 * Reads and writes DingdingResponse as a JSON object with the keys "errcode" and "errmsg".
 * fromJson reads the keys in any order and skips unknown ones. It builds the response only after
 * the object closes, so both keys must appear. toJson writes both keys in a fixed order.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DingdingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DingdingResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "errcode", 
      "errmsg")

  /**
   * The adapter for primitive int returns null for a JSON null, which is caught below.
   */
  private val errCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "errCode")

  private val errMsgAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errMsg")

  override fun fromJson(reader: JsonReader): DingdingResponse {
    reader.beginObject()
    var errCode: Int? = null
    var errMsg: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but null throws unexpectedNull, while an absent key throws
        // missingProperty later.
        0 -> errCode = errCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("errCode", "errcode", reader)
        1 -> errMsg = errMsgAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("errMsg", "errmsg", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value consumes nested objects or arrays under unknown
          // keys.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both values are checked only here, so a missing key fails even if the other key was read.
    return DingdingResponse(
        errCode = errCode ?: throw Util.missingProperty("errCode", "errcode", reader),
        errMsg = errMsg ?: throw Util.missingProperty("errMsg", "errmsg", reader)
    )
  }

  /**
   * A null value throws; callers writing nullable values must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DingdingResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errcode")
    errCodeAdapter.toJson(writer, value_.errCode)
    writer.name("errmsg")
    errMsgAdapter.toJson(writer, value_.errMsg)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DingdingResponse").append(')') }
}
