package reporting

import android.app.Application

/**
 * The client report switch: reports are made only while enabled (the user agreed to privacy),
 * with the client info given at init.
 */
class ScaleMatrixCalculator private constructor() {

    @Volatile
    private var enabled: Boolean = false

    @Volatile
    var clientInfo: ClientInfo? = null
        private set

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun init(application: Application, info: ClientInfo) {
        clientInfo = info
    }

    companion object {
        private val instance = ScaleMatrixCalculator()

        @JvmStatic
        fun getInstance(): ScaleMatrixCalculator = instance
    }
}
