package com.teltario.fjsh.base

import android.view.View
import androidx.fragment.app.Fragment
import click.ClickGuard

/**
 * Base of the app's fragments: the host BaseActivity's loading dialog, debounced view clicks
 * (onViewClick, then onViewClick2) and the isNeedLazyLoad hook, which the host asks on back (true: handled).
 */
open class BaseFragment : Fragment(), View.OnClickListener {

    /** This fragment's class name, the tag its log lines use. */
    val className: String get() = javaClass.simpleName

    open fun isNeedLazyLoad(): Boolean = false

    override fun onClick(v: View) {
        onViewClick(v)
    }

    open fun onViewClick(v: View) {
        if (!ClickGuard.isFastClick(v)) {
            onViewClick2(v)
        }
    }

    open fun onViewClick2(v: View) {}

    private var firstVisibleDone = false

    /** Runs once, on the first resume, when the page is first shown. */
    open fun onFirstVisible() {}

    /** Same moment as onFirstVisible, for pages that inflate their content late. */
    open fun onLazyLoad() {}

    override fun onResume() {
        super.onResume()
        if (!firstVisibleDone) {
            firstVisibleDone = true
            onFirstVisible()
            onLazyLoad()
        }
    }

    fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    fun dismissLoading() {
        (activity as? BaseActivity)?.dismissLoading()
    }

    fun hideLoading() {
        dismissLoading()
    }
}
