package com.teltario.fjsh

import app.user.mapper.UserModelMapper
import com.teltario.fjsh.http.CustomerGiftConfig
import com.quavatro.ingkee.entity.UserInfo

/**
 * The peer's info for the love letter: the letter opens on the first delivery only (the callback stays registered with
 * UserDetailInfoManager, which calls it again on each later load of that user; a second letter would lie over the first).
 */
class LoveLetterUserHandler(private val activity: IMMessageListActivity, private val from: Int, private val config: CustomerGiftConfig) : (UserInfo) -> Unit {
    private var shown = false

    override fun invoke(user: UserInfo) {
        activity.userInfo = user
        if (shown) return
        shown = true
        activity.showLoveLetterDialog(from, config, UserModelMapper.toUserModelEntity(user))
    }
}
