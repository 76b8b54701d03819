/*
 * Immutable pairing of a uid with its intimacy value.
 */
package com.teltario.fjsh.manager

class UserIntimacy (
    val uid: Int,
    val intimacy: Int,
)
