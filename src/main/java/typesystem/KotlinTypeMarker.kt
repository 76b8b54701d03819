package typesystem

/** Marker for a kotlin type in the type checker. */
interface KotlinTypeMarker : TypeMarker
