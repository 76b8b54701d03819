/*
 * Route action parameter carrying a links string, filled from JSON.
 */
package com.teltario.fjsh.util

data class DefaultRouteActionBean(val links: String) : ActionParamBean
