/*
 * Owner of classifiers with a required FqName and child owners, whose member classes can be
 * filtered with a name predicate.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassifierOwner: AnnotatedElement, Descriptor {
    val fqName: FqName
    fun children(): Collection<ClassifierOwner>
    fun memberClasses(nameFilter: Function1<Name, Boolean>): Collection<ClassLikeDescriptor>
}
