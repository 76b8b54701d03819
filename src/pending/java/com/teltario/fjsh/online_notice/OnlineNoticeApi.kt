package com.teltario.fjsh.online_notice

import com.cynorex.network.BaseModel
import nj.a_2
import nj.f_2
import nj.k
import nj.o_2

interface OnlineNoticeApi {

    /**
     * Polled by UserOnlineNoticeHelper. The result goes to handleResponse.
     */
    @f_2("api/user/online_users")
    suspend fun getRecentlyOnlineUsers(): BaseModel<ApiRecentlyLoginUsersResponse>

    @k(
        "Content-Type: application/json",
    )
    /**
     * The body may be null and is sent as JSON.
     */
    @o_2("api/quick_greet/user/send")
    suspend fun sendQuickGreet(@a_2 param: OnlineBatchGreetParam?): BaseModel<*>
}
