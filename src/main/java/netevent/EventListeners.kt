package netevent

import okhttp3.EventListener

/**
 * The event listener factory of the app's clients: no per-call events are recorded.
 */
object EventListeners {
    @JvmField
    val FACTORY: EventListener.Factory = EventListener.Factory { EventListener.NONE }
}
