package app.metadata

import kotlin.reflect.jvm.internal.impl.name.ClassId as b_2

/**
 * classId and outerClass may be null.
 */
interface ClassDescriptor : Descriptor {
    val classId: b_2?
    val outerClass: ClassLikeDescriptor?
    fun annotatedMembers(): Collection<Annotated>
    fun isInner(): Boolean
    fun isValueClass(): Boolean
}
