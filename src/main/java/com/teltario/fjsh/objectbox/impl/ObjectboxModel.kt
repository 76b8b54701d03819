/*
 * Wraps an ObjectBox box with delete, query, upsert and count operations, and leaves the query
 * filter to subclasses through withQueryBuilder. Writes go through putInner, which fills in unique
 * and timestamp before the put. updateInner turns an entity with no id into an overwrite of the
 * stored row with the same providerUnique(), if one exists.
 */
package com.teltario.fjsh.objectbox.impl

import io.objectbox.Box as ObjectboxBox
import io.objectbox.query.QueryBuilder
import redux.Model

@Suppress("unused")
abstract class ObjectboxModel<T: ObjectboxEntity> (private val box: ObjectboxBox<T>, private val clazz: Class<T>) : Model() {
	abstract fun withQueryBuilder(builder: QueryBuilder<T>, uniqueId: String)

	/**
	 * Deletes the entity with the given id, or all entities when id <= 0.
	 */
	fun delete(id: Long): Boolean {
		// Each box access locks on the store and returns a fallback (false, an empty list, -1 or
		// 0) once the store is closed.
		synchronized(box.store) {
			if (box.store.isClosed) return false
			return if (id <= 0) {
				box.removeAll()
				true
			} else {
				box.remove(id)
			}
		}
	}

	fun query(uniqueId: String = ""): List<T> {
		synchronized(box.store) {
			return if (box.store.isClosed) {
				mutableListOf()
			} else {
				val builder = box.query()

				withQueryBuilder(builder, uniqueId)

				builder.build().find()
			}
		}
	}

	private fun putInner(entity: T): Long {
		synchronized(box.store) {
			if (box.store.isClosed) return -1

			if (entity.unique.isBlank()) {
				entity.unique = entity.providerUnique()
			}
			entity.timestamp = System.currentTimeMillis()
			return try {
				entity.id = box.put(entity)
				entity.id
			} catch (e: Exception) {
				-1
			}
		}
	}

	@Synchronized
	private fun updateInner(entity: T): Long {
		return if (entity.id > 0) {
			putInner(entity)
		} else {
			// Reusing the found id makes the put replace that row instead of inserting a
			// duplicate.
			val find = query(entity.providerUnique()).firstOrNull()
			if (find == null) {
				putInner(entity)
			} else {
				entity.id = find.id
				putInner(entity)
			}
		}
	}

	fun update(entity: T): Boolean {
		return clazz.isInstance(entity) && updateInner(entity) > 0
	}

	/**
	 * Returns whether every entity was stored and the index of the last stored one.
	 */
	fun update(entityList: List<T>): Pair<Boolean, Int> {
		if (entityList.isEmpty()) {
			return false to -1
		}

		var retSucc = false
		// If all three entities of a list succeed, the result is (true, 2); if the second fails,
		// it is (false, 0).
		var retIndex = entityList.size - 1
		for (entity in entityList) {
			retSucc = clazz.isInstance(entity) && updateInner(entity) > 0
			if (!retSucc) {
				retIndex = entityList.indexOf(entity) - 1
				break
			}
		}

		return retSucc to retIndex
	}

	fun count(): Long {
		synchronized(box.store) {
			return if (box.store.isClosed) {
				0
			} else {
				box.count()
			}
		}
	}
}
