package app.metadata

import kotlin.reflect.jvm.internal.impl.name.FqName as c_2
import kotlin.reflect.jvm.internal.impl.name.Name as f_2

interface ClassifierOwner: AnnotatedElement, Descriptor {
    val fqName: c_2
    fun children(): Collection<ClassifierOwner>
    /**
     * nameFilter decides which nested class names are returned.
     */
    fun memberClasses(nameFilter: Function1<f_2, Boolean>): Collection<ClassLikeDescriptor>
}
