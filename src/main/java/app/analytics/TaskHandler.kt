package app.analytics

/**
 * Something that runs its task when asked (ExposureChecker's check).
 */
interface TaskHandler {
    fun run()
}
