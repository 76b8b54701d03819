package app.metadata

import kotlin.reflect.jvm.internal.impl.name.FqName as c_2

interface AnnotatedElement : Descriptor {
    val annotations: Collection<ClassDescriptor>
    /**
     * Returns null when no annotation matches fqName.
     */
    fun findAnnotation(fqName: c_2): ClassDescriptor?
    fun isDeprecated(): Boolean
}
