/*
 * Holds the network setup: the application and an optional smart DNS config. A Builder assembles
 * it, and init publishes it as the current instance for other code to read.
 */
package netinit

import android.app.Application
import smartdns.SmartDnsConfig

/**
 * The network libraries' setup: the application and the smart DNS settings, kept once init runs.
 */
class NetworkInit private constructor(val application: Application, val smartDnsConfig: SmartDnsConfig?) {

    class Builder(private val application: Application) {
        private var smartDnsConfig: SmartDnsConfig? = null

        /**
         * The config is built here at once, so when this is never called the setup carries null.
         */
        fun smartDnsConfig(builder: SmartDnsConfig.Builder): Builder {
            smartDnsConfig = builder.build()
            return this
        }

        fun build(): NetworkInit = NetworkInit(application, smartDnsConfig)
    }

    companion object {
        @Volatile
        var current: NetworkInit? = null
            private set

        /**
         * A later call replaces the earlier instance, and the volatile field lets other threads
         * see the latest one.
         */
        @JvmStatic
        fun init(networkInit: NetworkInit) {
            current = networkInit
        }
    }
}
