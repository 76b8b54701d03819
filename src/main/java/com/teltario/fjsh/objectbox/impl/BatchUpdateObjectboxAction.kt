/*
 * Applies every entity in the list to one new state and notifies only the last one, and only when
 * at least one update succeeded.
 */
package com.teltario.fjsh.objectbox.impl

class BatchUpdateObjectboxAction<T: ObjectboxEntity> (val list: List<T>) : ObjectboxAction<T>() {
	override fun opt(state: ObjectboxState<T>, notifier: ObjectboxNotifier<T>): ObjectboxState<T> {
		if (list.isEmpty()) return state

		val newState = ObjectboxState(state.model, this)
		var changed = false
		list.forEach {
			// The non-short-circuit or makes every entity get updated, even after an earlier one
			// has already set changed.
			changed = changed or newState.update(it)
		}
		return if (changed) {
			notifier.notify(list.last())
			newState
		} else {
			state
		}
	}
}
