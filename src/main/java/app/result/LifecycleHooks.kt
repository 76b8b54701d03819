package app.result

/**
 * Every hook is a no-op by default; override only what is needed.
 */
interface LifecycleHooks {
    fun onCreate() {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}
}
