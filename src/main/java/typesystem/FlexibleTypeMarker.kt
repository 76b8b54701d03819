/*
 * Subtype of SimpleTypeMarker that receives flexible-only context operations such as lowerType.
 */
package typesystem

interface FlexibleTypeMarker : SimpleTypeMarker
