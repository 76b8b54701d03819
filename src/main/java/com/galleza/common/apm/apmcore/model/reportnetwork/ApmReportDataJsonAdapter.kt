/*
 * Converts ApmReportData to and from a JSON object with Moshi, matching the JSON names in options
 * to the constructor parameters in the same order. fromJson reads each known name into a local and
 * clears a bit of mask for each of the sixteen defaulted properties it reads. It then calls the
 * plain constructor if all sixteen arrived, or otherwise a cached reflective constructor that
 * fills in defaults. toJson writes all seventeen properties back under the same names, using the
 * per-type adapters fetched once from Moshi at construction.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ApmReportDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApmReportData>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * must follow this order; several JSON names differ from the property they fill, such as
   * event_desc for title and statck_file for extraFileUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reportType", "event_desc",
      "event_diagnosis", "duration", "statck_hash", "statck_file", "appName", "appVersion",
      "system", "platform", "machine", "appFirstStartTime", "time", "userId", "area",
      "sdkVersion", "data")

  /**
   * Moshi's built-in String adapter returns null for a JSON null, which fromJson turns into an
   * error for each non-null property read through this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reportType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "duration")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "platform")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "userId")

  @Volatile
  private var constructorRef: Constructor<ApmReportData>? = null

  override fun fromJson(reader: JsonReader): ApmReportData {
    // These start at zero because the reflective call passes them to primitive int and long
    // parameters, which cannot take null; while their mask bit stays set, the constructor uses the
    // default instead.
    var platform: Int? = 0
    var userId: Long? = 0L
    var reportType: String? = null
    var title: String? = null
    var diagnosis: String? = null
    var duration: Long? = null
    var abnormalHash: String? = null
    var extraFileUrl: String? = null
    var appName: String? = null
    var appVersion: String? = null
    var system: String? = null
    var machine: String? = null
    var appFirstStartTime: String? = null
    var time: String? = null
    var area: String? = null
    var sdkVersion: String? = null
    var data: String? = null
    // Every bit starts set, and bit n is cleared when the name at options index n is read, for n
    // from 1 to 16; reportType, at index 0, never clears a bit and is checked on its own.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name is read again and the later value wins, with its bit already clear.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here, while an absent reportType fails only after the loop,
        // through missingProperty.
        0 -> reportType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "reportType", "reportType", reader)
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 marks title as supplied, so even an explicit JSON null replaces the
          // constructor default.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          diagnosis = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          duration = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          abnormalHash = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          extraFileUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          // For non-null properties a JSON null throws at once, so their bits are cleared only
          // after a real value.
          appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName",
              "appName", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
              "appVersion", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          system = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("system", "system",
              reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          machine = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("machine",
              "machine", reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          appFirstStartTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "appFirstStartTime", "appFirstStartTime", reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
              reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          area = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area",
              reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          sdkVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkVersion",
              "sdkVersion", reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
          mask = mask and 0xfffeffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffe0001 is -1 with bits 1 to 16 cleared, meaning every defaulted property was read, so
    // the casts and !! below cannot fail; if only duration is missing, bit 3 stays set, mask
    // becomes 0xfffe0009 and the reflective path runs.
    if (mask == 0xfffe0001.toInt()) {
      // All parameters present, invoke the constructor.
      return ApmReportData(
          reportType = reportType ?: throw Util.missingProperty("reportType", "reportType",
              reader),
          title = title,
          diagnosis = diagnosis,
          duration = duration,
          abnormalHash = abnormalHash,
          extraFileUrl = extraFileUrl,
          appName = appName as String,
          appVersion = appVersion as String,
          system = system as String,
          platform = platform!!,
          machine = machine as String,
          appFirstStartTime = appFirstStartTime as String,
          time = time as String,
          userId = userId!!,
          area = area as String,
          sdkVersion = sdkVersion as String,
          data = data as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApmReportData> =
          this.constructorRef ?: ApmReportData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The lookup lists the parameter types in order and ends with the Int mask and the
            // marker; duration uses javaObjectType, while platform and userId use
            // javaPrimitiveType.
            this.constructorRef = it
          }
      // The seventeen values go in declaration order, followed by mask and a null marker; each
      // property whose bit is still set gets its default instead of the value passed.
      return localConstructor.newInstance(
          reportType ?: throw Util.missingProperty("reportType", "reportType", reader),
          title,
          diagnosis,
          duration,
          abnormalHash,
          extraFileUrl,
          appName,
          appVersion,
          system,
          platform,
          machine,
          appFirstStartTime,
          time,
          userId,
          area,
          sdkVersion,
          data,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApmReportData?) {
    if (value_ == null) {
      // Wrapping with nullSafe() makes the adapter write JSON null instead of reaching this throw.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the order of options; if serializeNulls is off, null nullable
    // properties are dropped, and a later fromJson then applies their constructor defaults.
    writer.beginObject()
    writer.name("reportType")
    stringAdapter.toJson(writer, value_.reportType)
    writer.name("event_desc")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("event_diagnosis")
    nullableStringAdapter.toJson(writer, value_.diagnosis)
    writer.name("duration")
    nullableLongAdapter.toJson(writer, value_.duration)
    writer.name("statck_hash")
    nullableStringAdapter.toJson(writer, value_.abnormalHash)
    writer.name("statck_file")
    nullableStringAdapter.toJson(writer, value_.extraFileUrl)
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
    writer.name("appFirstStartTime")
    stringAdapter.toJson(writer, value_.appFirstStartTime)
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("userId")
    longAdapter.toJson(writer, value_.userId)
    writer.name("area")
    stringAdapter.toJson(writer, value_.area)
    writer.name("sdkVersion")
    stringAdapter.toJson(writer, value_.sdkVersion)
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * The capacity of 35 is the length of the result: 21 for the prefix, 13 for ApmReportData and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ApmReportData").append(')')
      }
}
