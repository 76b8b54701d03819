/*
 * Converts AppHeartbeat to and from JSON for Moshi. fromJson reads the known keys through three
 * shared adapters, with one stringAdapter serving all three string fields, and records in mask0
 * which defaulted fields appeared. is64bit and userAgent have no default, so if either is absent,
 * missingProperty is thrown on both construction paths. toJson writes all five keys in declaration
 * order.
 */
package com.github.jalravia.internal.insidetrack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as UploadApi

class AppHeartbeatJsonAdapter(moshi: Moshi) : JsonAdapter<AppHeartbeat>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "is64bit",
      "user_agent",
      "time",
      "is_auto",
      "is_gz"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "is64bit")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAuto")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isGz")

  @Volatile
  private var constructorRef: Constructor<AppHeartbeat>? = null

  override fun fromJson(reader: JsonReader): AppHeartbeat {
    var is64bit: String? = null
    var userAgent: String? = null
    var time: String? = null
    var isAuto: Boolean? = false
    var isGz: Int? = 0
    // Bits 2, 3 and 4 follow the parameter positions of time, isAuto and isGz; is64bit and
    // userAgent, at positions 0 and 1, never touch the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws unexpectedNull, whereas a missing key is only detected after
          // the loop.
          is64bit = stringAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("is64bit",
              "is64bit", reader)
        }
        1 -> {
          userAgent = stringAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("userAgent",
              "user_agent", reader)
        }
        2 -> {
          time = stringAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("time", "time",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isAuto = booleanAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("isAuto",
              "is_auto", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          isGz = intAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("isGz", "is_gz",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 has exactly bits 2, 3 and 4 cleared, so this branch runs only when all three
    // defaulted keys were read.
    if (mask0 == 0xffffffe3.toInt()) {
      return AppHeartbeat(
          is64bit = is64bit ?: throw UploadApi.missingProperty("is64bit", "is64bit", reader),
          userAgent = userAgent ?: throw UploadApi.missingProperty("userAgent", "user_agent",
              reader),
          time = time as String,
          isAuto = isAuto!!,
          isGz = isGz!!
      )
    } else {
      // For example, a payload with is64bit, user_agent and time but no is_auto or is_gz gives
      // mask0 0xfffffffb, which leaves bits 3 and 4 set so the constructor fills in true and 1.
      val localConstructor: Constructor<AppHeartbeat> = this.constructorRef ?:
          AppHeartbeat::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, UploadApi.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot, and time may still be null here
      // when its bit is set.
      return localConstructor.newInstance(
          is64bit ?: throw UploadApi.missingProperty("is64bit", "is64bit", reader),
          userAgent ?: throw UploadApi.missingProperty("userAgent", "user_agent", reader),
          time,
          isAuto,
          isGz,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AppHeartbeat?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is64bit")
    stringAdapter.toJson(writer, value.is64bit)
    writer.name("user_agent")
    stringAdapter.toJson(writer, value.userAgent)
    writer.name("time")
    stringAdapter.toJson(writer, value.time)
    writer.name("is_auto")
    booleanAdapter.toJson(writer, value.isAuto)
    writer.name("is_gz")
    intAdapter.toJson(writer, value.isGz)
    writer.endObject()
  }

  /**
   * The capacity of 34 matches the length of "GeneratedJsonAdapter(AppHeartbeat)".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AppHeartbeat").append(')') }
}
