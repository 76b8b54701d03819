/*
 * Descriptor that declares an ordered list of type parameters.
 */
package app.metadata

interface TypeParametersOwner : Descriptor {
    val typeParameters: List<TypeParameterDescriptor>
}
