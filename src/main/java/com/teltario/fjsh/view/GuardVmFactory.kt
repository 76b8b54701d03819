/*
 * Creates GuardVM instances for GuardDialog's viewModels delegate.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.model.GuardVM

/**
 * Description: 守护VM工厂
 */
class GuardVmFactory : androidx.lifecycle.ViewModelProvider.Factory {
    /**
     * Always returns a new GuardVM whatever modelClass is asked for, cast to T.
     */
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return GuardVM() as T
    }
}
