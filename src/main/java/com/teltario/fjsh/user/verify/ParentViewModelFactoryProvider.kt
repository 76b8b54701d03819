/*
 * Supplier object that hands out a new ParentViewModelFactory on each call, so callers always get
 * the throwing factory.
 */
package com.teltario.fjsh.user.verify

import androidx.lifecycle.ViewModelProvider

object ParentViewModelFactoryProvider: () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ParentViewModelFactory()
    }
}
