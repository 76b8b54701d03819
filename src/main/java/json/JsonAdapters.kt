package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The tracker's extra Moshi adapters. It adds none of its own: every type falls through to Moshi's
 * built-in adapters, which include the generated ones of @JsonClass(generateAdapter = true) beans.
 */
class JsonAdapters : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}
