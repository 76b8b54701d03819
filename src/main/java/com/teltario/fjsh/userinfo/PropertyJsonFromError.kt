/*
 * On any exception, falls back to the edit fragment's current property JSON.
 */
package com.teltario.fjsh.userinfo

private class PropertyJsonFromError(private val edit: FragUserInfoEdit) : (Exception) -> String {
    override fun invoke(it: Exception) = edit.currentPropertyJson()
}
