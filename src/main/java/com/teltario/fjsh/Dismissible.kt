/*
 * A dismiss contract, plus a listener whose default methods do nothing and return false.
 */
package com.teltario.fjsh

interface Dismissible {
    fun dismiss()

    interface DismissListener {
        fun onCancel() {}
        fun onDismiss() = false
    }
}
