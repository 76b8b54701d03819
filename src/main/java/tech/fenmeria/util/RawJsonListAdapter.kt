package tech.fenmeria.util

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Keeps each element of a JSON array as text, the way RawJsonAdapter keeps one value: an object
 * element becomes its raw JSON string, a string element stays as it is.
 */
class RawJsonListAdapter : TypeAdapter<List<String>>() {

    private val element = RawJsonAdapter()

    override fun read(reader: JsonReader): List<String>? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            JsonParser.parseReader(reader)
            return emptyList()
        }
        val list = ArrayList<String>()
        reader.beginArray()
        while (reader.hasNext()) {
            element.read(reader)?.let { list.add(it) }
        }
        reader.endArray()
        return list
    }

    override fun write(writer: JsonWriter, value: List<String>?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginArray()
        value.forEach { element.write(writer, it) }
        writer.endArray()
    }
}
