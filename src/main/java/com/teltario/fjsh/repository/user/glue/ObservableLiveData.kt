/*
 * Extends MutableLiveData with a CompositeSubscription that holds the Rx subscriptions feeding it.
 * Each observe call with an owner also registers a lifecycle observer that clears those
 * subscriptions on ON_DESTROY. Instances come from create because the constructor is internal.
 */
package com.teltario.fjsh.repository.user.glue

import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import rx.subscriptions.CompositeSubscription

class ObservableLiveData<T : Any?>
internal constructor() : MutableLiveData<T>() {

	internal val composite_: Lazy<CompositeSubscription> = lazy { CompositeSubscription() }
	val composite: CompositeSubscription
			get() = this.composite_.value

	// Subscriptions are released once the observing owner is destroyed.
	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
		super.observe(owner, observer)
		// Each observe call adds its own lifecycle observer, so a destroyed owner clears
		// subscriptions shared by every observer of this LiveData.
		owner.lifecycle.addObserver(GenericLifecycleObserver { source, event ->
			onOwnerEvent(this, source, event) })
	}

	companion object {

		private fun onOwnerEvent(liveData: ObservableLiveData<*>, owner: LifecycleOwner, event: Lifecycle.Event) {
			when (event) {
				Lifecycle.Event.ON_DESTROY -> {
					liveData.clearSubscriptions()
				}
				else -> {}
			}
		}

		fun <T> create() = ObservableLiveData<T>()

	}

	fun clearSubscriptions() {
		if (!composite.hasSubscriptions())
			return
		// clear unsubscribes every held subscription but leaves the composite usable for new ones.
		composite.clear()
	}

}
