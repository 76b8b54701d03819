/*
 * Extends KotlinTypeMarker; the context's lowerBound and upperBound read it as two simple types.
 */
package typesystem

interface UnionTypeMarker : KotlinTypeMarker
