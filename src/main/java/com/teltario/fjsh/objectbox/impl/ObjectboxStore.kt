/*
 * Base store that logs adds and errors, feeds addAll through add with from 0, and pushes values
 * found by get to the notifier's stream.
 */
package com.teltario.fjsh.objectbox.impl

import logging.Logger2
import redux.Store
import rx.Observable

abstract class ObjectboxStore<T: ObjectboxEntity>(val notifier: ObjectboxNotifier<T>) : Store<T>() {
	val tag = this.javaClass.simpleName

	open fun add(value: T, from: Int) {
		Logger2.log( "$tag,add(), from:$from")
	}

	open fun addAll(vararg value: T) {
		if (value.isEmpty()) return

		for (one in value) {
			add(one, 0)
		}
	}

	open fun all(uid: Int): List<T> {
		return emptyList()
	}

	open fun broadcast(uid: Int, uniqueId: String = "") {
		// If nothing matches, nothing is broadcast.
		val value: T = get(uid, uniqueId) ?: return
		notifier.notify(value)
	}

	open fun error(uid: Int, state: Int, error: String) {
		Logger2.log("$tag,error(), uid:$uid, state:$state, error:$error")
	}

	abstract fun get(uid: Int = 0, uniqueId: String = ""): T?

	abstract fun remove(uid: Int = 0, uniqueId: String = "")

	override fun observer(): Observable<T> {
		return notifier.observer()
	}
}
