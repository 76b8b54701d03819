/*
 * Subtype of SimpleTypeMarker that TypeSystemContext.asDefinitelyNotNullType returns, or null.
 */
package typesystem

interface DefinitelyNotNullMarker : SimpleTypeMarker
