package typesystem

/** Marker for a type argument in the type checker. */
interface TypeArgumentMarker : TypeMarker
