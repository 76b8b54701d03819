package app.analytics

import r3.ConfigKey
import java.util.LinkedHashMap

object EnabledConfigs{

    private val enabledMap = LinkedHashMap<ConfigKey, Boolean>()

    /**
     * A config that has never been stored reads as disabled.
     */
    fun isEnabled(config: ConfigKey): Boolean {
        return enabledMap[config] ?: false
    }

    // Returns the stored flag if present, otherwise stores true and returns Unit
    fun enableIfAbsent(config: ConfigKey): Any {
        return enabledMap[config] ?: run {
            enabledMap[config] = true
        }
    }
}
