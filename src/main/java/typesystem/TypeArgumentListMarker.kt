package typesystem

/** Marker for a type argument list in the type checker. */
interface TypeArgumentListMarker : TypeMarker
