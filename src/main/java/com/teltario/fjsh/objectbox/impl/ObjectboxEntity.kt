/*
 * Stored entity: id is the box key, and unique is filled from providerUnique() when blank.
 */
package com.teltario.fjsh.objectbox.impl

interface ObjectboxEntity {
	var id: Long
	var unique: String

	var timestamp: Long

	fun providerUnique(): String
}
