package app.metadata

import kotlin.reflect.jvm.internal.impl.name.Name as f_2

interface ParameterDescriptor: AnnotatedElement {
    val name: f_2?
    val type: TypeDescriptor
    /**
     * Reports whether a default value is declared for this parameter.
     */
    fun hasDefaultValue(): Boolean
}
