/*
 * Wraps the honors API for one user: the uid goes in as a one-element list alongside a fixed 0,
 * and the response model is returned unchanged.
 */
package com.quavatro.ingkee.common.widget.webkit

import com.teltario.fjsh.UserHonorsParams
import com.teltario.fjsh.UserMedalList
import com.teltario.fjsh.UserHonorsApi
import com.cynorex.network.BaseModel

/**
 * 获取用户勋章
 *
 * @receiver UserHonorsApi
 * @param uid 用户ID
 * @return BaseModel<UserMedalList>
 */
suspend fun UserHonorsApi.fetchUserMedals(uid: Int): BaseModel<UserMedalList> {
    val data = UserHonorsParams(listOf(uid), 0)
    return fetchUserHonors(data)
}
