/*
 * Annotated value that wraps a single constant, which may be null.
 */
package app.metadata

interface ConstantValue : Annotated {
    val value: Any?
}
