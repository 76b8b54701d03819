package com.teltario.fjsh.online_notice

import com.cynorex.network.BaseModel
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k
import retrofit2.http.POST as o_2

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
