/*
 * Maps every exception to true, ignoring the exception itself.
 */
package com.teltario.fjsh.view

internal object UserInfoCompleteFailure : (Exception) -> Boolean {
    override fun invoke(exception: Exception): Boolean = true
}
