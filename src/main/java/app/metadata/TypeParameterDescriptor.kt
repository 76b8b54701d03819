/*
 * Classifier for a type parameter that exposes its class-type upper bounds.
 */
package app.metadata

interface TypeParameterDescriptor : ClassifierDescriptor {
    val upperBounds: Collection<ClassTypeDescriptor>
}
