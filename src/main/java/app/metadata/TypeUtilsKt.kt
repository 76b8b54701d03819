package app.metadata

// A wildcard with a bound that is not an extends-bound
internal fun TypeDescriptor?.isSuperWildcard(): Boolean {
    // A null receiver, a non-wildcard or an unbounded wildcard gives false.
    val wildcard = this as? WildcardBoundDescriptor
    return wildcard != null && wildcard.bound() != null && !wildcard.isExtends()
}
