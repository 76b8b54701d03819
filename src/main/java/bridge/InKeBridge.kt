package bridge

import android.app.Application

/**
 * Entry of the connection SDK's bridge layer: init, called once before the connection starts, keeps the
 * application for the bridge plugins (none is registered in this app).
 */
class InKeBridge private constructor() {
    @Volatile
    var application: Application? = null
        private set

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        private val instance = InKeBridge()

        @JvmStatic
        fun getInstance(): InKeBridge = instance
    }
}
