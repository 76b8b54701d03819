/*
 * Empty marker extending TypeMarker; CapturedTypeMarker.getTypeParameter in TypeSystemContext
 * reads it.
 */
package typesystem

interface CapturedTypeMarker : TypeMarker
