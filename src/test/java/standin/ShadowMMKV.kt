package standin

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow

/**
 * Host stand-in for MMKV, whose native library has no build for the host JVM: one in-memory store
 * behind the members KvUtils reaches (initialize, defaultMMKV, mmkvWithID, get/put of booleans, ints, longs, strings).
 */
@Implements(MMKV::class)
class ShadowMMKV {
    @RealObject
    private lateinit var real: MMKV

    companion object {
        private val values = ConcurrentHashMap<String, Any>()
        private val instance by lazy { Shadow.newInstanceOf(MMKV::class.java) }

        @JvmStatic @Implementation
        fun initialize(context: Context, level: MMKVLogLevel): String = context.filesDir.absolutePath + "/mmkv"

        @JvmStatic @Implementation
        fun defaultMMKV(): MMKV = instance

        /** A named store (KvUtils' "intimacy" one): the same in-memory map, whose keys the app's stores don't share. */
        @JvmStatic @Implementation
        fun mmkvWithID(id: String): MMKV = instance
    }

    @Implementation
    fun getBoolean(key: String, def: Boolean): Boolean = values[key] as? Boolean ?: def

    @Implementation
    fun getInt(key: String, def: Int): Int = values[key] as? Int ?: def

    @Implementation
    fun getString(key: String, def: String?): String? = values[key] as? String ?: def

    @Implementation
    fun getLong(key: String, def: Long): Long = values[key] as? Long ?: def

    @Implementation
    fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor = put(key, value)

    @Implementation
    fun putInt(key: String, value: Int): SharedPreferences.Editor = put(key, value)

    @Implementation
    fun putLong(key: String, value: Long): SharedPreferences.Editor = put(key, value)

    @Implementation
    fun putString(key: String, value: String?): SharedPreferences.Editor {
        if (value == null) values.remove(key) else values[key] = value
        return real
    }

    private fun put(key: String, value: Any): SharedPreferences.Editor {
        values[key] = value
        return real
    }
}
