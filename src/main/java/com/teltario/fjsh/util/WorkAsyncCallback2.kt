/*
 * Holds a lambda that accepts any result, including null, and ignores it.
 */
package com.teltario.fjsh.util

val WorkAsyncCallback2: (result: Any?) -> Unit = { }
