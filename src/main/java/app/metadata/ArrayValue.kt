/*
 * Annotated value holding an ordered list of nested Annotated elements.
 */
package app.metadata

interface ArrayValue : Annotated {
    val elements: List<Annotated>
}
