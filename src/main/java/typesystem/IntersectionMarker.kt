/*
 * Narrows UnionTypeMarker; TypeSystemContext.asIntersectionType yields it or null.
 */
package typesystem

interface IntersectionMarker : UnionTypeMarker
