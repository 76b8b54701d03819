/*
 * Converts DiagnosisReportRequest to and from JSON with Moshi. fromJson matches each name by its
 * index in options, keeps the value in a local and, for the nine defaulted properties, clears a
 * bit in mask0. If all nine were present it calls the primary constructor. Otherwise it calls the
 * reflective defaults constructor, cached in constructorRef, so absent properties take their
 * Kotlin defaults.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonSupport

/**
 * Moshi is used only to look up the String, Int and Long adapters once; the one cached constructor
 * is the only other state.
 */
class DiagnosisReportRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiagnosisReportRequest>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson
   * depend on this order; reordering one side alone assigns values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "diagnosisId", "tp", "act", "data", "mod", "appName", "appVersion", "system",
      "platform", "machine", "time", "userId", "sdkVersion"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "diagnosisId"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java, emptySet(), "platform"
  )

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
      Long::class.java, emptySet(), "userId"
  )

  @Volatile
  private var constructorRef: Constructor<DiagnosisReportRequest>? = null

  override fun fromJson(reader: JsonReader): DiagnosisReportRequest {
    var diagnosisId: String? = null
    var tp: String? = null
    var act: String? = null
    var data_: String? = null
    var mod: String? = null
    var appName: String? = null
    var appVersion: String? = null
    var system: String? = null
    // 0 and 0L are placeholders that keep reflection from getting null for primitive parameters;
    // if the key is absent its mask bit stays set and the constructor substitutes the default.
    var platform: Int? = 0
    var machine: String? = null
    var time: String? = null
    var userId: Long? = 0L
    var sdkVersion: String? = null
    // Each cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> diagnosisId = stringAdapter.fromJson(reader)
            ?: throw JsonSupport.unexpectedNull("diagnosisId", "diagnosisId", reader)

        1 -> tp = stringAdapter.fromJson(reader)
            ?: throw JsonSupport.unexpectedNull("tp", "tp", reader)

        2 -> act = stringAdapter.fromJson(reader)
            ?: throw JsonSupport.unexpectedNull("act", "act", reader)

        3 -> data_ = stringAdapter.fromJson(reader)
            ?: throw JsonSupport.unexpectedNull("data_", "data", reader)

        4 -> {
          mod = stringAdapter.fromJson(reader)
              ?: throw JsonSupport.unexpectedNull("mod", "mod", reader)
          // Each defaulted property's bit is 1 shl its constructor position, so mod at 4 clears
          // 0x10 and sdkVersion at 12 clears 0x1000; an explicit JSON null throws before the bit
          // changes.
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          appName = stringAdapter.fromJson(reader)
              ?: throw JsonSupport.unexpectedNull("appName", "appName", reader)
          mask0 = mask0 and 0x20.inv()
        }

        6 -> {
          appVersion = stringAdapter.fromJson(reader)
              ?: throw JsonSupport.unexpectedNull("appVersion", "appVersion", reader)
          mask0 = mask0 and 0x40.inv()
        }

        7 -> {
          system = stringAdapter.fromJson(reader)
              ?: throw JsonSupport.unexpectedNull("system", "system", reader)
          mask0 = mask0 and 0x80.inv()
        }

        8 -> {
          platform = intAdapter.fromJson(reader)
              ?: throw JsonSupport.unexpectedNull("platform", "platform", reader)
          mask0 = mask0 and 0x100.inv()
        }

        9 -> {
          machine = stringAdapter.fromJson(reader)
              ?: throw JsonSupport.unexpectedNull("machine", "machine", reader)
          mask0 = mask0 and 0x200.inv()
        }

        10 -> {
          time = stringAdapter.fromJson(reader)
              ?: throw JsonSupport.unexpectedNull("time", "time", reader)
          mask0 = mask0 and 0x400.inv()
        }

        11 -> {
          userId = longAdapter.fromJson(reader)
              ?: throw JsonSupport.unexpectedNull("userId", "userId", reader)
          mask0 = mask0 and 0x800.inv()
        }

        12 -> {
          sdkVersion = stringAdapter.fromJson(reader)
              ?: throw JsonSupport.unexpectedNull("sdkVersion", "sdkVersion", reader)
          mask0 = mask0 and 0x1000.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing 0x10 through 0x1000 from -1 removes 0x1FF0 (8176), leaving -8177, so this runs only
    // when all nine defaulted keys appeared, which is why the casts hold.
    if (mask0 == -8177) {
      // All defaulted properties were present, so the primary constructor can be used.
      return DiagnosisReportRequest(
        diagnosisId = diagnosisId ?: throw JsonSupport.missingProperty("diagnosisId", "diagnosisId", reader),
        tp = tp ?: throw JsonSupport.missingProperty("tp", "tp", reader),
        act = act ?: throw JsonSupport.missingProperty("act", "act", reader),
        data = data_ ?: throw JsonSupport.missingProperty("data_", "data", reader),
        mod = mod as String,
        appName = appName as String,
        appVersion = appVersion as String,
        system = system as String,
        platform = platform as Int,
        machine = machine as String,
        time = time as String,
        userId = userId as Long,
        sdkVersion = sdkVersion as String
      )
    }
    // Thirteen property types followed by an int mask and the marker type, matching the
    // constructor Kotlin generates for default arguments; any change to the class's properties
    // must be mirrored here.
    val localConstructor: Constructor<DiagnosisReportRequest> = this.constructorRef
        ?: DiagnosisReportRequest::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          JsonSupport.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Set bits make the constructor compute that default, such as formatDateTime now for an absent
    // time, while cleared bits keep parsed values; absent required properties still throw
    // missingProperty.
    return localConstructor.newInstance(
      diagnosisId ?: throw JsonSupport.missingProperty("diagnosisId", "diagnosisId", reader),
      tp ?: throw JsonSupport.missingProperty("tp", "tp", reader),
      act ?: throw JsonSupport.missingProperty("act", "act", reader),
      data_ ?: throw JsonSupport.missingProperty("data_", "data", reader),
      mod,
      appName,
      appVersion,
      system,
      platform,
      machine,
      time,
      userId,
      sdkVersion,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Every property is written, defaulted ones too, so this output read back takes the primary
   * constructor path; a null value throws rather than becoming JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: DiagnosisReportRequest?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("diagnosisId")
      stringAdapter.toJson(writer, value_.diagnosisId)
      writer.name("tp")
      stringAdapter.toJson(writer, value_.tp)
      writer.name("act")
      stringAdapter.toJson(writer, value_.act)
      writer.name("data")
      stringAdapter.toJson(writer, value_.data)
      writer.name("mod")
      stringAdapter.toJson(writer, value_.mod)
      writer.name("appName")
      stringAdapter.toJson(writer, value_.appName)
      writer.name("appVersion")
      stringAdapter.toJson(writer, value_.appVersion)
      writer.name("system")
      stringAdapter.toJson(writer, value_.system)
      writer.name("platform")
      intAdapter.toJson(writer, value_.platform)
      writer.name("machine")
      stringAdapter.toJson(writer, value_.machine)
      writer.name("time")
      stringAdapter.toJson(writer, value_.time)
      writer.name("userId")
      longAdapter.toJson(writer, value_.userId)
      writer.name("sdkVersion")
      stringAdapter.toJson(writer, value_.sdkVersion)
      writer.endObject()
  }

  /**
   * Names the adapter and its target class; 44 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("DiagnosisReportRequest").append(')')
  }
}
