/*
 * Retrofit endpoints that fetch pages of recommended users: new users, visitors, a filterable v3
 * list and a local-city list, plus the v3 filter options. The list calls share start and page_size
 * paging, which default to 0 and 20. All of them decode into BaseModel<ApiUserRecommendBean>.
 * adhoc is 1 only when InkeConfig.isTestFlavor is set, and 0 otherwise. Every path begins with a
 * slash, so each one resolves from the host root.
 */
package com.teltario.fjsh.model

import com.cynorex.network.BaseModel
import retrofit2.http.GET
import retrofit2.http.Query
import tech.fenmeria.config.InkeConfig

/**
 * Each default argument is evaluated at the Kotlin call site, so callers may pass only gender.
 */
interface UserRecommendApi {
    /**
     * 获取推荐给用户的新人
     */
    @GET("/api/new_user/recommend")
    suspend fun apiNewUserRecommend(
        @Query("gender") gender: Int,
        @Query("adhoc") adhoc: Int = if (InkeConfig.isTestFlavor) 1 else 0,
        @Query("start") start: Int = 0,
        @Query("page_size") pageSize: Int = 20
    ): BaseModel<ApiUserRecommendBean>

    /**
     * 游客推荐
     */
    @GET("/api/visitor/recommend")
    suspend fun apiFakeRec(
        @Query("gender") gender: Int,
        @Query("adhoc") adhoc: Int = if (InkeConfig.isTestFlavor) 1 else 0,
        @Query("start") start: Int = 0,
        @Query("page_size") pageSize: Int = 20
    ): BaseModel<ApiUserRecommendBean>

    /**
     * 用户推荐V3，支持筛选
     */
    @GET("/api/v3/user/recommend")
    suspend fun apiUserRecommendV3(
        @Query("gender") gender: Int,
        @Query("adhoc") adhoc: Int = if (InkeConfig.isTestFlavor) 1 else 0,
        @Query("start") start: Int = 0,
        @Query("page_size") pageSize: Int = 20,
        @Query("filter") filter: String? = "",
    ): BaseModel<ApiUserRecommendBean>

    /**
     * Takes no gender, adhoc or filter, only the paging pair.
     */
    @GET("/api/user/recommend/local")
    suspend fun apiRecCity(
        @Query("start") start: Int = 0,
        @Query("page_size") pageSize: Int = 20,
    ): BaseModel<ApiUserRecommendBean>

    /**
     * Takes no parameters and decodes into ApiUserRecFilterOption rather than the list bean.
     */
    @GET("/api/v3/user/recommend_filter_option")
    suspend fun getRecommendFilterOption(): BaseModel<ApiUserRecFilterOption>
}
