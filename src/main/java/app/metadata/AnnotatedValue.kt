/*
 * Annotated value whose annotation is given as a ClassDescriptor.
 */
package app.metadata

interface AnnotatedValue : Annotated {
    val annotation: ClassDescriptor
}
