package com.teltario.fjsh.objectbox.impl

/**
 * DeleteObjectboxAction
 *
 * @param notify if notify event to subscriber
 */
open class DeleteObjectboxAction<T: ObjectboxEntity>(
	val uniqueId: String = "",
	val notify: Boolean = true
) : ObjectboxAction<T>() {
	override fun opt(state: ObjectboxState<T>, notifier: ObjectboxNotifier<T>): ObjectboxState<T> {
		// A blank uniqueId adds no filter by default, so every stored entity matches.
		val newState = ObjectboxState(state.model, this)

		val queryList = newState.query(uniqueId)
		// The new state is returned even when nothing matched.
		if (queryList.isEmpty()) return newState

		// deleted entities are marked with id -1 so only those get notified
		queryList.forEach {
			// Each match is removed by its own id. Only rows whose delete reports success get
			// marked.
			if (newState.delete(it.id)) {
				it.id = -1
			}
		}

		if (notify) {
			queryList.forEach {
				if (it.id == -1L) {
					notifier.notify(it)
				}
			}
		}

		return newState
	}
}
