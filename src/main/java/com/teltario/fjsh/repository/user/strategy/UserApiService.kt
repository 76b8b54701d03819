/*
 * Declares Retrofit endpoints for another user's relation, relation counts, online status, greet
 * state and voice cards. Each one is a suspend GET that takes the user id as a query parameter.
 */
package com.teltario.fjsh.repository.user.strategy

import com.cynorex.network.BaseModel

import retrofit2.http.GET
import retrofit2.http.Query

interface UserApiService {

    @GET("/api/user/relation/relation")
    suspend fun fetchRelation(@Query("id") targetId: Int): RelationResponse

    @GET("/api/user/relation/numrelations")
    suspend fun fetchRelationCount(@Query("id") id: Int): SocialResponse

    /**
     * These last three calls wrap their payload in BaseModel, and the payload type is nullable, so
     * callers must handle an empty result.
     */
    @GET("/api/user/online")
    suspend fun fetchOnlineStatus(@Query("id") targetId: Int): BaseModel<OnlineStatus?>

    @GET("/api/v2/message/has_greet")
    suspend fun hasGreet(@Query("peer_uid") targetId: Int): BaseModel<GreetData?>
    @GET("/api/voice_card/list")
    suspend fun listVoiceCards(@Query("user_id") userId: Int):  BaseModel<UserCardData?>
}
