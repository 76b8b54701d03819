/*
 * Returns a new state and notifies only when the entity was stored; otherwise it keeps the old
 * state, so the version stays.
 */
package com.teltario.fjsh.objectbox.impl

class UpdateObjectboxAction<T: ObjectboxEntity>(val entity: T) : ObjectboxAction<T>() {
	override fun opt(state: ObjectboxState<T>, notifier: ObjectboxNotifier<T>): ObjectboxState<T> {
		val newState = ObjectboxState(state.model, this)
		return if (newState.update(entity)) {
			notifier.notify(entity)
			newState
		} else {
			state
		}
	}
}
