package com.teltario.fjsh

import app.user.mapper.UserModelMapper
import com.teltario.fjsh.http.CustomerGiftConfig
import com.quavatro.ingkee.entity.UserInfo

class LoveLetterUserHandler(private val activity: IMMessageListActivity, private val from: Int, private val config: CustomerGiftConfig) : (UserInfo) -> Unit {
    override fun invoke(user: UserInfo) {
        activity.userInfo = user
        activity.showLoveLetterDialog(from, config, UserModelMapper.toUserModelEntity(user))
    }
}
