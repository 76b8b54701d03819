/*
 * Converts AppEnd to and from JSON for Moshi. fromJson matches each key against options, reads its
 * value with a shared type adapter, and clears a bit in mask0 for each field it finds. If any
 * field is absent, it builds the object through Kotlin's synthetic default constructor, so the
 * data class supplies the missing defaults. toJson always writes all three keys in a fixed order.
 */
package com.github.jalravia.internal.insidetrack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as UploadApi

class AppEndJsonAdapter(moshi: Moshi) : JsonAdapter<AppEnd>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "end_time",
      "is_auto",
      "is_gz"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "endTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAuto")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isGz")

  @Volatile
  private var constructorRef: Constructor<AppEnd>? = null

  override fun fromJson(reader: JsonReader): AppEnd {
    var endTime: String? = null
    // These are placeholders only: if is_auto or is_gz is absent, its mask bit stays set and the
    // constructor uses the declared default instead of this value.
    var isAuto: Boolean? = false
    var isGz: Int? = 0
    // Bit 0 stands for endTime, bit 1 for isAuto and bit 2 for isGz; a bit that is still set means
    // that key was not seen.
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
          endTime = stringAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("endTime",
              "end_time", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isAuto = booleanAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("isAuto",
              "is_auto", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isGz = intAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("isGz", "is_gz",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // This equals 0xfffffff8 only when bits 0 to 2 are all cleared, meaning every key was present,
    // so the primary constructor can be used.
    if (mask0 == 0xfffffff8.toInt()) {
      return AppEnd(
          endTime = endTime as String,
          isAuto = isAuto!!,
          isGz = isGz!!
      )
    } else {
      // For example, JSON {"is_gz":0} leaves mask0 at 0xfffffffb, whose set bits 0 and 1 tell the
      // constructor to use the defaults for endTime and isAuto.
      val localConstructor: Constructor<AppEnd> = this.constructorRef ?:
          AppEnd::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, UploadApi.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          endTime,
          isAuto,
          isGz,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AppEnd?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("end_time")
    stringAdapter.toJson(writer, value.endTime)
    writer.name("is_auto")
    booleanAdapter.toJson(writer, value.isAuto)
    writer.name("is_gz")
    intAdapter.toJson(writer, value.isGz)
    writer.endObject()
  }

  /**
   * The capacity of 28 is the exact length of "GeneratedJsonAdapter(AppEnd)".
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("AppEnd").append(')') }
}
