/*
 * Internal type descriptor tagged with a Kotlin PrimitiveType.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

internal interface PrimitiveTypeDescriptor: TypeDescriptor {
    val type: PrimitiveType
}
