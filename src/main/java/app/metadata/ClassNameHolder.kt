/*
 * Annotated value that names a class by its ClassId and its short Name.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassNameHolder : Annotated {
    fun classId(): ClassId
    fun shortName(): Name
}
