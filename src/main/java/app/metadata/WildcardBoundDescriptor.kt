/*
 * Wildcard type with an optional bound and a flag telling whether that bound is an extends-bound.
 */
package app.metadata

interface WildcardBoundDescriptor : TypeDescriptor {
    fun bound(): TypeDescriptor?
    fun isExtends(): Boolean
}
