/*
 * Stores TimelineContent in ObjectBox as a JSON string and reads it back through Gson. Null maps
 * to null in both directions. A string that fails to parse also yields null, and the error is
 * logged only in test flavor builds.
 */
package com.teltario.fjsh.repository.entity

import com.teltario.fjsh.util.getGson
import com.teltario.fjsh.util.toJson as toJson2
import io.objectbox.converter.PropertyConverter
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class TimelineContentConverter : PropertyConverter<TimelineContent, String> {
	override fun convertToDatabaseValue(entityProperty: TimelineContent?): String? {
		return entityProperty?.toJson2()
	}

	override fun convertToEntityProperty(databaseValue: String?): TimelineContent? {
		return if (databaseValue != null) {
			try {
				getGson().fromJson(databaseValue, TimelineContent::class.java)
			} catch (e: Exception) {
        if (InkeConfig.isTestFlavor)
          Logger2.error(e.toString())
				null
			}
		} else null
	}
}
