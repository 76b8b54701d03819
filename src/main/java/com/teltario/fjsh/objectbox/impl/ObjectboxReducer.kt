/*
 * Holds the current state and replaces it only when an action's opt returns a different state;
 * each replacement gets a new version. The model's query filter is read from the current state's
 * action. While opt runs, queries still use the previous state's action, because the state is
 * swapped only after opt returns.
 */
package com.teltario.fjsh.objectbox.impl

import io.objectbox.Box as ObjectboxBox
import io.objectbox.query.QueryBuilder
import redux.Reducer

class ObjectboxReducer<T : ObjectboxEntity>(
	val box: ObjectboxBox<T>,
	clazz: Class<T>,
	val notifier: ObjectboxNotifier<T>
) : Reducer<ObjectboxState<T>, ObjectboxAction<T>>() {
	private var state: ObjectboxState<T> = ObjectboxState(ObjectboxModelImpl(box, clazz), EmptyObjectboxAction())

	private inner class ObjectboxModelImpl(box: ObjectboxBox<T>, clazz: Class<T>) : ObjectboxModel<T>(box, clazz) {
		override fun withQueryBuilder(builder: QueryBuilder<T>, uniqueId: String) {
			applyQueryBuilder(builder, uniqueId)
		}
	}

	@Synchronized
	fun dispatch(action: ObjectboxAction<T>): ObjectboxState<T> {
		// When the store is closed, no action runs and callers get the last state.
		if (box.store.isClosed) return state

		val newState: ObjectboxState<T> = action.opt(state, notifier)
		if (newState != state) {
			newState.version = this.nextVersion()
			state = newState
		}
		return state
	}

	fun applyQueryBuilder(builder: QueryBuilder<T>, uniqueId: String) {
		state.withQueryBuilder(builder, uniqueId)
	}
}
