/*
 * Builds beauty engines from a signature, a resource loading strategy and the app config. The
 * signature and strategy are fixed when the factory is constructed. Each createEngine call hands
 * them, with the config's user id, to a new FUBeautyProxyImpl. Under the server strategy the
 * server loader is called first. The logConfig parameter is accepted but never stored or read.
 */
package com.galleza.common.xolmedia.xolbeauty.fu

import app.beauty.BeautyEngine
import app.beauty.BeautyEngineFactory
import core.AppConfig
import sign.SignData
import java.io.File

class FUBeautyEngineFactory(
    private val sign: ByteArray = SignData.load(),
    private val resourceFileLoadStrategy: Companion.ResourceFileLoadStrategy = Companion.ResourceFileLoadStrategy.LocalResourceFile(),
    logConfig: FUBeautyLogConfig? = null
) : BeautyEngineFactory {

    companion object {

        sealed class ResourceFileLoadStrategy {

            internal object ServerResourceFile : ResourceFileLoadStrategy()

            /**
             * Defaults are relative paths joined with the platform separator, such as
             * "model/ai_face_processor_lite.bundle" where the separator is "/".
             */
            internal data class LocalResourceFile(
                val aiFaceBundleFile: String = defaultAiFaceBundle(),
                val beautyBundleFile: String = defaultBeautyBundle()
            ) : ResourceFileLoadStrategy()
        }

        private val aiFaceBundlePath = "model${File.separator}ai_face_processor_lite.bundle"
        fun defaultAiFaceBundle(): String = aiFaceBundlePath
        private val beautyBundlePath = "graphics${File.separator}face_beautification.bundle"
        fun defaultBeautyBundle(): String = beautyBundlePath
    }

    override fun createEngine(configProvider: AppConfig): BeautyEngine {
        // ServerResourceFile is a singleton object, so this check only matches that strategy and
        // never a LocalResourceFile.
        if (resourceFileLoadStrategy == ResourceFileLoadStrategy.ServerResourceFile) {
            FUServerResourceLoader.loadResource(null)
        }
        return FUBeautyProxyImpl(sign, configProvider.userId, resourceFileLoadStrategy)
    }
}
