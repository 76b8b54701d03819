package lifecycle

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A lifecycle for one bound item of a list: resumed while its view is attached, destroyed when the
 * view detaches or the item is bound again ([reset]), so observers of an old binding never fire
 * for the new one. [put] keeps objects of the current binding alive until then.
 */
class ViewLifeOwner(private val view: View) : LifecycleOwner {

    private var registry = LifecycleRegistry(this)
    private val values = HashMap<String, Any?>()

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (registry.currentState != Lifecycle.State.DESTROYED) registry.currentState = Lifecycle.State.RESUMED
            }

            override fun onViewDetachedFromWindow(v: View) {
                end()
            }
        })
        registry.currentState = Lifecycle.State.CREATED
    }

    override fun getLifecycle(): Lifecycle = registry

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    fun get(key: String): Any? = values[key]

    /** Ends the current binding's lifecycle and starts a fresh one. */
    fun reset() {
        end()
        registry = LifecycleRegistry(this)
        registry.currentState = if (view.isAttachedToWindow) Lifecycle.State.RESUMED else Lifecycle.State.CREATED
    }

    /** Same as [reset]: the old binding's observers end, the next binding starts fresh. */
    fun destroy() = reset()

    fun attach(key: String, value: Any?) = put(key, value)

    private fun end() {
        values.clear()
        if (registry.currentState != Lifecycle.State.INITIALIZED) registry.currentState = Lifecycle.State.DESTROYED
    }
}
