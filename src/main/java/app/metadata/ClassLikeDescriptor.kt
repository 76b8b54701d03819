/*
 * Class-level view that combines classifier, visibility and type-parameter traits. It reports the
 * origin kind and an optional FqName, and lists fields, methods and constructors. It also offers
 * kind checks such as enum, interface, data, sealed and companion, along with supertypes, a
 * nullable companion, and nested types and names.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassLikeDescriptor: ClassifierDescriptor, VisibleDescriptor, TypeParametersOwner {
    val originKind: LightClassOriginKind
    val fqName: FqName?
    val fields: Collection<FieldDescriptor>
    val methods: Collection<MethodDescriptor>
    val constructors: Collection<ConstructorDescriptor>
    fun isEnum(): Boolean
    fun isInterface(): Boolean
    fun isData(): Boolean
    fun superClasses(): Collection<ClassTypeDescriptor>
    fun supertypes(): Collection<ClassTypeDescriptor>

    fun companion(): ClassLikeDescriptor?

    fun isCompanionObject(): Boolean

    fun isFunctionalInterface(): Boolean

    fun isSealed(): Boolean

    fun nestedTypes(): Collection<WildcardTypeDescriptor>

    fun nestedNames(): Collection<Name>
}
