/*
 * Descriptor carrying ClassDescriptor annotations, with lookup by FqName and a deprecation check.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotatedElement : Descriptor {
    val annotations: Collection<ClassDescriptor>
    fun findAnnotation(fqName: FqName): ClassDescriptor?
    fun isDeprecated(): Boolean
}
