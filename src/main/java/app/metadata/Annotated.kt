/*
 * Base metadata interface exposing a nullable Name from Kotlin's reflection internals.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.name.Name

interface Annotated {
    val name: Name?
}
