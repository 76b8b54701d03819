package viewlifecycle

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData

/**
 * A LifecycleOwner for one view: started while the view is attached to a window and stopped while
 * it is detached. LiveData observed with this owner is kept by key through put; clear removes this
 * owner's observers from all of it, so a recycled row stops receiving the old item's updates.
 */
class ViewLifecycleHelper(view: View) : LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    private val observed = HashMap<String, LiveData<*>>()

    init {
        registry.currentState = if (view.isAttachedToWindow) Lifecycle.State.STARTED else Lifecycle.State.CREATED
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                registry.currentState = Lifecycle.State.STARTED
            }

            override fun onViewDetachedFromWindow(v: View) {
                registry.currentState = Lifecycle.State.CREATED
            }
        })
    }

    override fun getLifecycle(): Lifecycle = registry

    /**
     * A LiveData already kept under the same key stops being observed by this owner.
     */
    fun put(key: String, liveData: LiveData<*>) {
        observed.put(key, liveData)?.takeIf { it !== liveData }?.removeObservers(this)
    }

    fun clear() {
        observed.values.forEach { it.removeObservers(this) }
        observed.clear()
    }
}
