/*
 * Replace action parameter; the replacement text may be null.
 */
package com.teltario.fjsh.util

data class DefaultReplaceActionBean(val text: String?) : ActionParamBean
