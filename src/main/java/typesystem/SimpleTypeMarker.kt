package typesystem

/** Marker for a simple type in the type checker. */
interface SimpleTypeMarker : KotlinTypeMarker
