package process

/**
 * Which processes the network libraries run in; the app sets mode 3.
 */
object ProcessControl {
    @Volatile
    private var mode: Int = 0

    @JvmStatic
    fun getMode(): Int = mode

    @JvmStatic
    fun setMode(mode: Int) {
        this.mode = mode
    }
}
