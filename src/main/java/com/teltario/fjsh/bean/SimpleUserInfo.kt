/*
 * User summary whose id is read from either an id or a uid JSON key.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class SimpleUserInfo(
	@SerializedName(value = "id", alternate = ["uid"])
	val id: Int = 0,
	val nick: String = "",
	val portrait: String = "",
	val headframe_url: String = "",
	val headframe_dyurl: String = "",
	val gender: Int = 0,
	val birth: String = "",
	val description: String = "",
	val alias: String? = "",
	val greet_cost: Int = 0
) : ProguardKeep {
	/**
	 * Falls back to the id as text, so id 42 with nick "" gives "42".
	 */
	fun nickNotEmpty() = if (nick.isEmpty()) {
		id.toString()
	} else {
		nick
	}

	/**
	 * Declared in the body, so equals, hashCode and copy ignore it.
	 */
	var selected: Boolean = true
}
