/*
 * Action parameter holding a text color as a string, parsed from JSON.
 */
package com.teltario.fjsh.util

data class DefaultColorActionBean(val textColor: String) : ActionParamBean
