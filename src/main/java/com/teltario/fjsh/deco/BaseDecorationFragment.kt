/*
 * Base for decoration tab fragments; refresh is an empty hook that subclasses may override.
 */
package com.teltario.fjsh.deco

import com.teltario.fjsh.base.BaseFragment

abstract class BaseDecorationFragment : BaseFragment() {
    open fun refresh() {

    }
}
