/*
 * Extends TypeSystemContext and adds no operations beyond the inherited ones.
 */
package typesystem

interface ClassicTypeSystemContext : TypeSystemContext
