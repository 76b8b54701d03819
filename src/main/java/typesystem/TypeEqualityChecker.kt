/*
 * Single-method contract comparing two simple types; because TypeSystemContext inherits it, every
 * context must implement equalTypes.
 */
package typesystem

interface TypeEqualityChecker {
    fun equalTypes(a: SimpleTypeMarker, b: SimpleTypeMarker): Boolean
}
