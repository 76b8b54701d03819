/*
 * A shared click action that does nothing when it is invoked.
 */
package com.teltario.fjsh.userinfo

internal object ClickActionNoOp7 : () -> Unit {
    override fun invoke() {}
}
