package font

import android.content.res.AssetManager
import android.graphics.Typeface
import java.util.concurrent.ConcurrentHashMap

/**
 * Typefaces from the app's assets, each file loaded once and kept. A file that cannot be read
 * gives Typeface.DEFAULT.
 */
class FontLoader private constructor() {
    private val cache = ConcurrentHashMap<String, Typeface>()

    fun getTypeface(assets: AssetManager, name: String): Typeface =
        cache.getOrPut(name) {
            try {
                Typeface.createFromAsset(assets, name)
            } catch (e: Exception) {
                Typeface.DEFAULT
            }
        }

    fun load(assets: AssetManager, name: String): Typeface = getTypeface(assets, name)

    fun loadTypeface(assets: AssetManager, name: String): Typeface = getTypeface(assets, name)

    companion object {
        private val instance = FontLoader()

        @JvmStatic
        fun getInstance(): FontLoader = instance
    }
}
