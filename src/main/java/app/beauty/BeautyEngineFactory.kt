/*
 * Builds a BeautyEngine from an AppConfig; each implementation decides which engine to return.
 */
package app.beauty

import core.AppConfig

interface BeautyEngineFactory {
    fun createEngine(configProvider: AppConfig): BeautyEngine
}
