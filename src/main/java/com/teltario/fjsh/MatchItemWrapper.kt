/*
 * Pairs an Int type tag, 0 by default, with an optional match item.
 */
package com.teltario.fjsh

class MatchItemWrapper(
    val type: Int = 0,
    val data: MatchItemBean? = null
)
