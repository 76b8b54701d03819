package app.metadata

import kotlin.reflect.jvm.internal.impl.name.Name as f_2

interface Annotated {
    /**
     * Name is nullable, so unnamed values are allowed.
     */
    val name: f_2?
}
