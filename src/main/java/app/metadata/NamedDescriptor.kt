package app.metadata

import kotlin.reflect.jvm.internal.impl.name.Name as f_2

interface NamedDescriptor: Descriptor {
    /**
     * Name is non-null here, unlike Annotated.name.
     */
    val name: f_2
}
