/*
 * Success callback that ignores the returned user data and only hides the loading indicator on the
 * given verify input.
 */
package com.teltario.fjsh.user.verify

import com.quavatro.ingkee.entity.UserDataBean

class ToggleToMaleDismissHandler(private val input: FragUserVerifyInput) :
    (UserDataBean) -> Unit {
    override fun invoke(result: UserDataBean) {
        input.dismissLoading()
    }
}
