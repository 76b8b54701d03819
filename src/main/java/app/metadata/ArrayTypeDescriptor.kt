/*
 * Type descriptor for arrays that exposes the element TypeDescriptor.
 */
package app.metadata

interface ArrayTypeDescriptor : TypeDescriptor {
    fun elementType(): TypeDescriptor
}
