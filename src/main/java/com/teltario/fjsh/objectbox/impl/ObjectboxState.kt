/*
 * Pairs the model with the action that produced the state: storage calls go to the model, and the
 * query filter goes to the action.
 */
package com.teltario.fjsh.objectbox.impl

import io.objectbox.query.QueryBuilder
import redux.State

class ObjectboxState<T: ObjectboxEntity>(val model: ObjectboxModel<T>, val action: ObjectboxAction<T>) : State() {
	fun delete(id: Long): Boolean {
		return model.delete(id)
	}

	fun query(uniqueId: String = ""): List<T> {
		return model.query(uniqueId)
	}

	fun update(entity: T): Boolean {
		return model.update(entity)
	}

	fun update(entityList: List<T>): Pair<Boolean, Int> {
		return model.update(entityList)
	}

	fun withQueryBuilder(builder: QueryBuilder<T>, uniqueId: String) {
		action.withQueryBuilder(builder, uniqueId)
	}
}
