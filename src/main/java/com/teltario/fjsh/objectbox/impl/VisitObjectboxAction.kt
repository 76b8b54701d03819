/*
 * Always returns a new state carrying this action without touching storage, so dispatch assigns a
 * new version.
 */
package com.teltario.fjsh.objectbox.impl

open class VisitObjectboxAction<T: ObjectboxEntity>(open val uniqueId: String = "") : ObjectboxAction<T>() {
	override fun opt(state: ObjectboxState<T>, notifier: ObjectboxNotifier<T>): ObjectboxState<T> {
		return ObjectboxState(state.model, this)
	}
}
