/*
 * A ViewModelProvider factory that never produces a ViewModel.
 */
package com.teltario.fjsh.user.verify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// 父 ViewModel 未初始化时使用的工厂，创建时直接抛出异常
@Suppress("UNCHECKED_CAST")
class ParentViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so the same failure occurs for every requested type whenever a
     * provider using this factory must create an instance.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw IllegalStateException("parentViewModel does not init")
    }

}
