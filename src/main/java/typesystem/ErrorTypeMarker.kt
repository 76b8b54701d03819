/*
 * Empty marker interface that extends TypeMarker and adds no members.
 */
package typesystem

interface ErrorTypeMarker : TypeMarker
