/*
 * A base fragment for home tabs whose hooks only log the class name and argument, so subclasses
 * override just the hooks they need.
 */
package com.teltario.fjsh

import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.base.BaseFragment
import logging.Logger2 as AppLogger

open class IHomeFrag : BaseFragment() {
    /**
     * Null unless a subclass overrides it.
     */
    open val scrollListener: RecyclerView.OnScrollListener? = null

    open
    fun afterLogin() {
        AppLogger.log(this.className, "afterLogin")
    }

    open
    fun changeTab(checkedId: Int) {
        AppLogger.log(this.className, "changeTab," + checkedId)
    }

    open
    fun onHomeTabSelect() {
        AppLogger.log(this.className, "onHomeTabSelect")
    }

    open
    fun onVisibleChange(visible: Boolean) {
        AppLogger.log(this.className, "onVisibleChange, " + visible)
    }

    open
    /**
     * justRefresh defaults to false, so a bare refresh() logs "refresh, false".
     */
    fun refresh(justRefresh: Boolean = false) {
        AppLogger.log(this.className, "refresh, " + justRefresh)
    }
}
