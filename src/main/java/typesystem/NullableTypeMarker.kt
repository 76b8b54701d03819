/*
 * Result of FlexibleTypeMarker.toNullableType; getProjection reads a type argument from it.
 */
package typesystem

interface NullableTypeMarker : TypeMarker
