/*
 * Image action parameters: the image url and a display width in dp.
 */
package com.teltario.fjsh.util

data class DefaultImageActionBean(val url: String, val width: Int) : ActionParamBean
