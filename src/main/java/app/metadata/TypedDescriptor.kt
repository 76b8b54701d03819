/*
 * Annotated value that reports its TypeDescriptor through type().
 */
package app.metadata

interface TypedDescriptor : Annotated {
    fun type(): TypeDescriptor
}
