/*
 * Declares the Retrofit suspend calls behind matching: a precondition check, paged active users,
 * starting, stopping and answering a match, and list and entrance config fetches. Every path
 * begins with a slash, so Retrofit resolves it from the base URL's host root rather than from the
 * base URL's path.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface MatchApi {

    @GET("/api/matching/do_match_check")
    suspend fun checkMatchPremise(
        @Query("media_type") type: Int,
        @Query("is_auto_rematch") isAutoRematch: Boolean
    ): BaseModel<MatchPremiseBean>

    @GET("/api/matching/match_active_user")
    suspend fun fetchActiveUsers(
        @Query("page") page: Int,
        @Query("page_num") pageNum: Int,
        @Query("media_type") type: Int
    ): BaseModel<MatchInfoBean>

    /**
     * Only the BaseModel envelope is read here, because the star projection leaves the payload
     * untyped.
     */
    @GET("/api/matching/do_match")
    suspend fun doMatch(
        @Query("media_type") type: Int,
        @Query("yidun_token") yidunToken: String,
        @Query("is_auto_rematch") isAutoRematch: Boolean
    ): BaseModel<*>

    // Cancel match
    @GET("/api/matching/stop")
    suspend fun stopMatch(@Query("media_type") type: Int): BaseModel<*>

    @Headers("Content-Type: application/json")
    @POST("/api/matching/resp")
    suspend fun respondMatch(@Body param: AcceptOrRejectMatchParam): BaseModel<*>

    @GET("/api/matching/show_opposite_list")
    suspend fun fetchOppositeList(): BaseModel<List<String>>

    @GET("/api/matching/entrance_config")
    suspend fun fetchMatchConfig(): BaseModel<MatchConfig>
}
