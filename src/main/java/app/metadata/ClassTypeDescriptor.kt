/*
 * Class type reference exposing nullability, type arguments, internal and simple names, and its
 * classifier.
 */
package app.metadata

interface ClassTypeDescriptor : TypeDescriptor {
    fun isNullable(): Boolean
    fun typeArguments(): List<TypeDescriptor>
    fun internalName(): String
    fun simpleName(): String
    fun classifier(): ClassifierDescriptor?
}
