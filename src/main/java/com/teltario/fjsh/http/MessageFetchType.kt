/*
 * Three message fetch modes, each carrying its own fixed string in value.
 */
package com.teltario.fjsh.http

enum class MessageFetchType(val value: String) {
	FORWORD("forword"),
	BACKWORD("backword"),
	BACKGROUND("background"),
}
