/*
 * Leaves the state untouched, so dispatch keeps the current version.
 */
package com.teltario.fjsh.objectbox.impl

class EmptyObjectboxAction<T: ObjectboxEntity> : ObjectboxAction<T>() {
	override fun opt(state: ObjectboxState<T>, notifier: ObjectboxNotifier<T>) = state
}
