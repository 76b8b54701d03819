/*
 * Declares Retrofit suspend endpoints for the post timeline: creating posts, fetching feeds and
 * details, liking, unliking, deleting and reporting, plus notice lists and unread counts. Every
 * path here begins with "/", so Retrofit resolves it from the host root rather than from the base
 * URL's path. Write calls send a JSON body with an explicit Content-Type header, while the GET
 * reads pass their paging keys as query parameters.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.TimelinePost
import com.teltario.fjsh.bean.TimelinePostBean
import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tech.fenmeria.config.InkeConfig

interface PostApi {

    @Headers("Content-Type: application/json")
    @POST("/api/post/create")
    suspend fun createPost(@Body param: ApiPostCreateBean): BaseModel<TimelinePostBean>

    @Headers("Content-Type: application/json")
    @POST("/api/post/feed/list")
    suspend fun getFeedList(@Body param: ApiPostFeedListBean): BaseModel<ApiPostList>

    /**
     * Post detail, like, unlike, delete and report all send the same ApiPostBean body.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/post/detail")
    suspend fun getPostDetail(@Body param: ApiPostBean): BaseModel<TimelinePost>

    @GET("/api/post/notice/list")
    suspend fun getNoticeList(@Query("seq_id") seqId: Int): BaseModel<ApiPostNoticeList>

    @Headers("Content-Type: application/json")
    @POST("/api/post/like")
    suspend fun likePost(@Body param: ApiPostBean): BaseModel<*>

    @Headers("Content-Type: application/json")
    @POST("/api/post/unlike")
    suspend fun unlikePost(@Body param: ApiPostBean): BaseModel<*>

    @Headers("Content-Type: application/json")
    @POST("/api/post/del")
    suspend fun deletePost(@Body param: ApiPostBean): BaseModel<*>

    @Headers("Content-Type: application/json")
    @POST("/api/post/report")
    suspend fun reportPost(@Body param: ApiPostBean): BaseModel<*>

    @GET("/api/post/followers_feed")
    suspend fun getFollowersFeed(@Query("version_id") versionId: Long): BaseModel<ApiPostList>

    /**
     * Kotlin fills in these defaults on each call, so adhoc is 1 only when InkeConfig.isTestFlavor
     * is true at that moment and 0 otherwise, and loadingType falls back to 0.
     */
    @GET("/api/post/recommend")
    suspend fun apiPostRecommend(
        @Query("loading_type") loadingType: Int = 0,
        @Query("adhoc") adhoc: Int = if (InkeConfig.isTestFlavor) 1 else 0,
    ): BaseModel<ApiPostList>

    @GET("/api/post/new_follow_post")
    suspend fun getNewFollowPost(): BaseModel<ApiPostNewFollowPostBean>

    @GET("/api/post/notice/unreadcount")
    suspend fun getUnreadNoticeCount(): BaseModel<ApiPostNoticeUnreadCountBean>
}
