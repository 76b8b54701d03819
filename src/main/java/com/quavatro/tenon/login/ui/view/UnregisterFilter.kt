/*
 * Accepts every BaseModel: invoking it returns true for any input.
 */
package com.quavatro.tenon.login.ui.view

import tech.fenmeria.network.model.BaseModel

/**
 * 对任何结果都返回 true
 */
object UnregisterFilter : (BaseModel) -> Boolean {
    override fun invoke(it: BaseModel): Boolean {
        return true
    }
}
