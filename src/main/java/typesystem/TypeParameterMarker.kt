package typesystem

/** Marker for a type parameter in the type checker. */
interface TypeParameterMarker : TypeMarker
