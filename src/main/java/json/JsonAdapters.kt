package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The tracker's Moshi adapter registry. The tracked beans carry generated adapters
 * (@JsonClass(generateAdapter = true)), which Moshi finds by itself, so this factory adds none and
 * leaves every type to Moshi's own lookup.
 */
class JsonAdapters : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}
