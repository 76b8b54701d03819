package typesystem

/** Base marker interface for the type markers. */
interface TypeMarker
