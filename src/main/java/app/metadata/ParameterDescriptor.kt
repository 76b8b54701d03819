/*
 * Parameter with an optional Name, a type and a default-value flag.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.name.Name

interface ParameterDescriptor: AnnotatedElement {
    val name: Name?
    val type: TypeDescriptor
    fun hasDefaultValue(): Boolean
}
