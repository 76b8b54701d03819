package app.beauty

import app.config.AppConfig

/**
 * Callers obtain an engine through this interface without naming a concrete engine class.
 */
interface BeautyEngineFactory {
    fun createEngine(configProvider: AppConfig): BeautyEngine
}
