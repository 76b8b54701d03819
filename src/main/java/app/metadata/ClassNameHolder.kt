package app.metadata

import kotlin.reflect.jvm.internal.impl.name.ClassId as b_2
import kotlin.reflect.jvm.internal.impl.name.Name as f_2

interface ClassNameHolder : Annotated {
    /**
     * Both accessors return non-null values.
     */
    fun classId(): b_2
    fun shortName(): f_2
}
