/*
 * Success callback for switching gender that logs the switch, stores the gender given at
 * construction, refreshes the current user, and then lets the verify flow route onward.
 */
package com.teltario.fjsh.user.verify

import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.quavatro.ingkee.entity.UserDataBean
import logging.Logger2

class ToggleToMaleGenderHandler(
    private val input: FragUserVerifyInput,
    private val gender: Int,
) : (UserDataBean) -> Unit {
    override fun invoke(result: UserDataBean) {
        Logger2.log(input.className, "requestToggleToMale():切换成男性身份成功")
        // The saved gender comes from the constructor, not from result, and the result data is
        // otherwise unused.
        input.saveGenderOf(gender)
        //用户中心刷新
        UserModelRepositoryGlue.getCurrent().refreshUser()
        //回调
        input.invokeRouteNext()
    }
}
