package service

import com.google.common.base.Supplier
import java.util.concurrent.ConcurrentHashMap

/**
 * Services by type: a module registers a supplier for its interface (LoginComponent registers the
 * ShareHandler), callers get the instance. Each type's instance is made once, on the first get.
 */
object ServiceLocator {
    private val suppliers = ConcurrentHashMap<Class<*>, Supplier<*>>()
    private val instances = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T> registerSupplier(type: Class<T>, supplier: Supplier<out T>) {
        suppliers[type] = supplier
        instances.remove(type)
    }

    @JvmStatic
    fun <T> get(type: Class<T>): T = getService(type)

    @JvmStatic
    fun <T> getService(type: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return instances.getOrPut(type) {
            val supplier = suppliers[type] ?: throw IllegalStateException("no service registered for ${type.name}")
            supplier.get() ?: throw IllegalStateException("service supplier for ${type.name} gave null")
        } as T
    }

    /** Makes sure the service of [type] exists. */
    @JvmStatic
    fun ensure(type: Class<*>) {
        getService(type)
    }

    /** The instance of [type] if one was made already, else null. */
    @JvmStatic
    fun <T> peek(type: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return instances[type] as T?
    }
}
