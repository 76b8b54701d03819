/*
 * Converts a Ping to and from a flat JSON object with seven keys, all of them required and none
 * allowed to be null. fromJson matches each key to its position in options, decodes the value with
 * one of three shared delegate adapters, and builds the Ping only after the whole object has been
 * read. toJson writes the same seven keys in a fixed order. The delegate adapters are fetched from
 * Moshi once, when the adapter is constructed, and reused on every call.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as UploadApi

/**
 * Reads and writes [Ping] as JSON through [Moshi].
 */
class PingJsonAdapter(moshi: Moshi) : JsonAdapter<Ping>() {
  /**
   * The order of these names sets the index that selectName returns, and the when branches in
   * fromJson depend on it; inserting a name here shifts every later branch.
   */
  val options: JsonReader.Options = JsonReader.Options.of("data",
      "delay",
      "diagnosisId",
      "endTime",
      "schedule",
      "startTime",
      "tp")

  val dataAdapter: JsonAdapter<PingData?> = moshi.adapter(PingData::class.java, emptySet(), "data")

  /**
   * Shared by delay, endTime, schedule and startTime, so all four keys are decoded the same way.
   */
  val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.java, emptySet(),
      "delay")

  /**
   * Shared by diagnosisId and tp.
   */
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "diagnosisId")

  override fun fromJson(reader: JsonReader): Ping {
    // Each local starts as null, so after the loop a null means the key never appeared; a key that
    // is present with a JSON null value is rejected earlier, in its own branch, through
    // unexpectedNull.
    var data: PingData? = null
    var delay: Long? = null
    var diagnosisId: String? = null
    var endTime: Long? = null
    var schedule: Long? = null
    var startTime: Long? = null
    var tp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: for {"tp":"x","extra":1}, "tp" gives index 6 and stores "x", while "extra" gives
      // -1 and is skipped; the other six keys are absent, so building the Ping then throws
      // missingProperty for data, the first field checked.
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("data_", "data", reader)
        1 -> delay = longAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("delay", "delay", reader)
        2 -> diagnosisId = stringAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("diagnosisId", "diagnosisId", reader)
        3 -> endTime = longAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("endTime", "endTime", reader)
        4 -> schedule = longAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("schedule", "schedule", reader)
        5 -> startTime = longAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("startTime", "startTime", reader)
        6 -> tp = stringAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("tp", "tp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including a nested object or array, which leaves
          // the reader on the next name.
          reader.skipValue()
        }
      }
    }
    // Missing keys are checked only after the object has been fully read, so a repeated key simply
    // overwrites its earlier value and the last one wins.
    reader.endObject()
    return Ping(
        data = data ?: throw UploadApi.missingProperty("data_", "data", reader),
        delay = delay ?: throw UploadApi.missingProperty("delay", "delay", reader),
        diagnosisId = diagnosisId ?: throw UploadApi.missingProperty("diagnosisId", "diagnosisId", reader),
        endTime = endTime ?: throw UploadApi.missingProperty("endTime", "endTime", reader),
        schedule = schedule ?: throw UploadApi.missingProperty("schedule", "schedule", reader),
        startTime = startTime ?: throw UploadApi.missingProperty("startTime", "startTime", reader),
        tp = tp ?: throw UploadApi.missingProperty("tp", "tp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Ping?) {
    // A null Ping is refused; a caller that needs to write JSON null has to wrap this adapter with
    // nullSafe, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, in the same order as options, and no key is left out.
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("delay")
    longAdapter.toJson(writer, value_.delay)
    writer.name("diagnosisId")
    stringAdapter.toJson(writer, value_.diagnosisId)
    writer.name("endTime")
    longAdapter.toJson(writer, value_.endTime)
    writer.name("schedule")
    longAdapter.toJson(writer, value_.schedule)
    writer.name("startTime")
    longAdapter.toJson(writer, value_.startTime)
    writer.name("tp")
    stringAdapter.toJson(writer, value_.tp)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "Ping" + ")"
}
