/*
 * Descriptor with an optional ClassId and outer class, annotated members, and inner and
 * value-class checks.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.name.ClassId

interface ClassDescriptor : Descriptor {
    val classId: ClassId?
    val outerClass: ClassLikeDescriptor?
    fun annotatedMembers(): Collection<Annotated>
    fun isInner(): Boolean
    fun isValueClass(): Boolean
}
