/*
 * Reads and writes EntityIndex as a JSON object with the keys tableName and lastSentId, handing
 * each value to an adapter obtained from Moshi. While reading, fromJson keeps a bit mask of
 * whether lastSentId appeared. If it did, the primary constructor is called directly. If not, the
 * synthetic defaults constructor receives the mask, so Kotlin applies the -1 default, and that
 * constructor is looked up once and cached in a volatile field.
 */
package com.github.jalravia.internal.database

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EntityIndexJsonAdapter(moshi: Moshi) : JsonAdapter<EntityIndex>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tableName", "lastSentId")
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "tableName")
  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "lastSentId")

  @Volatile
  private var constructorRef: Constructor<EntityIndex>? = null

  override fun fromJson(reader: JsonReader): EntityIndex {
    // Passed only when the key is missing, where the defaults constructor replaces it with -1.
    var lastSentId: Long = 0L
    reader.beginObject()
    var tableName: String? = null
    // Bit 1 (value 2) set means lastSentId must take its default; reading the key clears it,
    // turning -1 into -3.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tableName = stringAdapter.fromJson(reader)
          if (tableName == null) {
            // An explicit JSON null is rejected here, while an absent key is caught later as a
            // missing property.
            throw Util.unexpectedNull("tableName", "tableName", reader)
          }
        }
        1 -> {
          lastSentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "lastSentId",
            "lastSentId",
            reader
          )
          mask = mask and 0x2.inv()
        }
        -1 -> {
          // Keys other than the two known names are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == -3) {
      return EntityIndex(
        tableName = tableName ?: throw Util.missingProperty("tableName", "tableName", reader),
        lastSentId = lastSentId
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef
        ?: EntityIndex::class.java.getDeclaredConstructor(
          String::class.java,
          Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
          .also { constructorRef = it }

      return localConstructor.newInstance(
        tableName ?: throw Util.missingProperty("tableName", "tableName", reader),
        lastSentId,
        mask,
        null
      )
    }
  }

  /**
   * A null value is refused, and the output always holds both keys, tableName first.
   */
  override fun toJson(writer: JsonWriter, value: EntityIndex?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tableName")
    stringAdapter.toJson(writer, value.tableName)
    writer.name("lastSentId")
    longAdapter.toJson(writer, value.lastSentId)
    writer.endObject()
  }

  override fun toString(): String {
    return StringBuilder(33).append("GeneratedJsonAdapter(").append("EntityIndex")
      .append(')').toString()
  }
}
