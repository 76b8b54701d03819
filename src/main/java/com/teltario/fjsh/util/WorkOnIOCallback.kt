/*
 * Default finish callback for workOnIO, which ignores the result it receives.
 */
package com.teltario.fjsh.util

val WorkOnIOCallback: (result: Any?) -> Unit = { }
