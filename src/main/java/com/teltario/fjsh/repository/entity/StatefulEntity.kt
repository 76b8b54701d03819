/*
 * Gives stored entities an in-memory state code and error text, both kept out of the database,
 * with checks that match the code against the refresh value or any error value.
 */
package com.teltario.fjsh.repository.entity

import io.objectbox.annotation.Transient

abstract class StatefulEntity {
    @Transient
    var _state = 0

    @Transient
    var _error = ""
    open fun isError() = isState(
            STATE_ERROR_USER,
            STATE_ERROR_ONLINE,
            STATE_ERROR_CARDS,
            STATE_ERROR_SOCIAL,
            STATE_ERROR_RELATIONS,
            STATE_ERROR_FRIENDS,
            STATE_ERROR_TIMELINE,
            STATE_ERROR_CAVALIER
    )

    open fun isRefresh() = isState(STATE_REFRESH)

    /**
     * True when _state equals any of the given codes; called with no arguments it returns false.
     */
    fun isState(vararg state: Int) = state.contains(_state)

    companion object {
        const val STATE_SUCCESS = 0
        const val STATE_REFRESH = 1
        const val STATE_ERROR_USER = 256 * 256
        const val STATE_ERROR_ONLINE = 256 * 257
        const val STATE_ERROR_CARDS = 256 * 258
        const val STATE_ERROR_SOCIAL = 256 * 259
        const val STATE_ERROR_RELATIONS = 256 * 259 + 1
        const val STATE_ERROR_FRIENDS = 256 * 259 + 2
        const val STATE_ERROR_TIMELINE = 256 * 259 + 3
        const val STATE_ERROR_CAVALIER = 256 * 259 + 4
    }
}
