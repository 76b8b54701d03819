package prefs

import android.content.Context
import app.device.AppContext

/**
 * Int settings kept in the app's shared preferences file, each under its key with a default that
 * applies until a value is set.
 */
object SharedPrefs {
    private const val FILE = "global_settings"

    class Pref(private val key: String, private val default: Int) {
        private val sp get() = AppContext.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)

        fun get(): Int = sp.getInt(key, default)

        fun set(value: Int) {
            sp.edit().putInt(key, value).apply()
        }
    }

    fun get(key: String, default: Int): Pref = Pref(key, default)
}
