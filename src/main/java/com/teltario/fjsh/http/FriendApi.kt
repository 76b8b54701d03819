/*
 * Retrofit calls for follow relations: a generic paged friend list, follow and unfollow, and a
 * new-fans counter that can be read and reset. In apiGetFriends the caller supplies the endpoint
 * through path. With encoded = true, Retrofit inserts that path without escaping it, so its
 * slashes stay literal. count defaults to 50.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.repository.user.strategy.FriendResponse
import com.cynorex.network.BaseModel
import retrofit2.http.*

interface FriendApi {
    /**
     * 拉取好友列表 - 通用分页接口，path 为具体列表的接口路径
     */
    @GET("{path}")
    suspend fun apiGetFriends(
        @Path(value = "path", encoded = true) path: String,
        @Query("start") start: Int,
        @Query("id") id: Int,
        @Query("count") count: Int = 50
    ): FriendResponse


    // Reads the number of new fans. resetNewFansNum is the matching call that resets it.
    @GET("/api/user/relation/new_fansnum")
    suspend fun getNewFansNum(): BaseModel<NewFansNumModel>

    /**
     * 关注
     */
    @GET("/api/user/relation/follow")
    suspend fun followUser(@Query("check_id") checkId: Int, @Query("id") id: Int): BaseModel<Any>

    /**
     * 取消关注
     */
    @GET("/api/user/relation/unfollow")
    suspend fun unfollowUser(@Query("check_id") checkId: Int, @Query("id") id: Int): BaseModel<Any>


    // Takes no arguments and returns only the BaseModel envelope, with an untyped payload.
    @GET("/api/user/relation/reset_newfansnum")
    suspend fun resetNewFansNum(): BaseModel<Any>
}
