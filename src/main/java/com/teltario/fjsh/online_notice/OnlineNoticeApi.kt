/*
 * Declares the Retrofit endpoints for this feature: a GET that returns recently online users, and
 * a JSON POST that sends a batch quick greet.
 */
package com.teltario.fjsh.online_notice

import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface OnlineNoticeApi {

    @GET("api/user/online_users")
    suspend fun getRecentlyOnlineUsers(): BaseModel<ApiRecentlyLoginUsersResponse>

    @Headers(
        "Content-Type: application/json",
    )
    @POST("api/quick_greet/user/send")
    suspend fun sendQuickGreet(@Body param: OnlineBatchGreetParam?): BaseModel<*>
}
