/*
 * Base for the actions the reducer applies; the default query filter keeps entities whose unique
 * equals a non-blank uniqueId.
 */
package com.teltario.fjsh.objectbox.impl

import io.objectbox.query.QueryBuilder
import redux.Action

abstract class ObjectboxAction<T: ObjectboxEntity> : Action<ObjectboxState<T>, ObjectboxNotifier<T>>() {
	open fun withQueryBuilder(builder: QueryBuilder<T>, uniqueId: String) {
		if (uniqueId.isNotBlank()) {
			builder.filter { it.unique == uniqueId }
		}
	}
}
