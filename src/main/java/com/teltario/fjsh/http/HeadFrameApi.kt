/*
 * Retrofit calls that list avatar frames and set one, both posting JSON bodies. Their paths have
 * no leading slash, so Retrofit resolves them against the base URL's path.
 */
package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.*

interface HeadFrameApi {

    /**
     * 获取头像框列表
     */
    @Headers("Content-Type: application/json")
    @POST("api/user/headframe_list")
    suspend fun getHeadFrameList(@Body param: ApiHeadFrameListParams): BaseModel<ApiHeadFrameListBean>

    // Posts ApiSetHeadFrameParams as JSON. The reply has no typed payload, only BaseModel<Any>.
    @Headers("Content-Type: application/json")
    @POST("api/user/headframe_list/set")
    suspend fun setHeadFrame(@Body params: ApiSetHeadFrameParams): BaseModel<Any>

}
