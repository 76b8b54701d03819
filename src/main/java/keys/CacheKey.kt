package keys

/**
 * Key of a typed entry in the registry cache (app.registry.cache); equal names are the same key.
 */
data class CacheKey<T>(val name: String)
