/*
 * Implements SamConversionResolver only as a holder that adds no resolving logic. It keeps the
 * receiver resolvers exactly as given.
 */
package sam.resolver

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNotNullValues
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver as SamResolver

/**
 * Keeps the given resolvers alongside a CacheWithNotNullValues made once from storageManager.
 */
class SamResolverStorage(
    storageManager: StorageManager,
    val samWithReceiverResolvers: Iterable<Any>
) : SamResolver {
    /**
     * The cache maps class descriptors to simple types and is built once per instance.
     */
    val descriptorCache: CacheWithNotNullValues<ClassDescriptor, SimpleType> = storageManager.createCacheWithNotNullValues()
}
