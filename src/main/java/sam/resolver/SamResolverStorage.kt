package sam.resolver

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as d_2
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNotNullValues as b_2
import kotlin.reflect.jvm.internal.impl.types.SimpleType as j0_2
import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver as SamResolver

/**
 * Keeps the given resolvers alongside a b_2 made once from storageManager.
 */
class SamResolverStorage(
    storageManager: StorageManager,
    val samWithReceiverResolvers: Iterable<Any>
) : SamResolver {
    val descriptorCache: b_2<d_2, j0_2> = storageManager.createCacheWithNotNullValues()
}
