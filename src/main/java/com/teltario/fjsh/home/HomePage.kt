/*
 * Contract for home tab pages: scroll to an offset, react when shown.
 */
package com.teltario.fjsh.home

interface HomePage {

    fun scrollToTop(offset: Int)

    fun onPageShown()
}
