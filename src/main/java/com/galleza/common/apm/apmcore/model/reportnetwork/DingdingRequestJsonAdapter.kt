/*
 * Converts DingdingRequest to and from a JSON object with the keys "msgtype" and "text", handing
 * each value to a Moshi adapter for its type. fromJson records in a bit mask whether "msgtype" was
 * read. If it was, it calls the normal constructor. Otherwise it looks up, by reflection, a
 * constructor taking String, TextContent, an int mask and a marker, caches it in constructorRef,
 * and passes the mask so the constructor can tell which argument was absent. "text" is required on
 * both paths, and toJson always writes the two keys in the same order.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DingdingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DingdingRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "msgtype", 
      "text")

  private val msgTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "msgType")

  private val textAdapter: JsonAdapter<TextContent> = moshi.adapter(TextContent::class.java,
      emptySet(), "text")

  @Volatile
  private var constructorRef: Constructor<DingdingRequest>? = null

  override fun fromJson(reader: JsonReader): DingdingRequest {
    reader.beginObject()
    var msgType: String? = null
    var text: TextContent? = null
    // All bits start set and bit 0 stands for msgType: reading it clears that bit, so -1 becomes
    // -2 (...11110), while an absent key leaves -1.
    var mask0 = -1
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "msgtype" throws instead of falling back to the default.
          msgType = msgTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgType",
              "msgtype", reader)
          // Mark msgType as present so its default is not applied
          mask0 = mask0 and (1 shl 0).inv()
        }
        // text has no bit in the mask; an absent key is reported only after the object closes.
        1 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Exactly -2 means msgType was read, so every argument is known and no reflection is needed.
    if (mask0 == -2) {
      // All parameters with defaults are set, invoke the constructor directly
      return DingdingRequest(
          msgType = msgType as String,
          text = text ?: throw Util.missingProperty("text", "text", reader)
      )
    } else {
      // Use the synthetic constructor so missing parameters take their defaults
      val localConstructor: Constructor<DingdingRequest> = this.constructorRef
          ?: DingdingRequest::class.java.getDeclaredConstructor(String::class.java,
              TextContent::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // On this path msgType is still null and mask0 is -1.
      return localConstructor.newInstance(
          msgType,
          text ?: throw Util.missingProperty("text", "text", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * This adapter does not accept null, so nullable values need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DingdingRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msgtype")
    msgTypeAdapter.toJson(writer, value_.msgType)
    writer.name("text")
    textAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DingdingRequest").append(')') }
}
