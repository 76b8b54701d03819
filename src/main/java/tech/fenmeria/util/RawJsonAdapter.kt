package tech.fenmeria.util

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Keeps a field's JSON as text: an object or array is read into its raw JSON string (a plain string
 * value stays as it is), and on writing a string that holds an object or array goes out as JSON.
 */
class RawJsonAdapter : TypeAdapter<String>() {

    override fun read(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.STRING -> reader.nextString()
            else -> JsonParser.parseReader(reader).toString()
        }
    }

    override fun write(writer: JsonWriter, value: String?) {
        val text = value?.trim()
        when {
            value == null -> writer.nullValue()
            text!!.startsWith("{") || text.startsWith("[") -> writer.jsonValue(text)
            else -> writer.value(value)
        }
    }
}
