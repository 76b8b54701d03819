package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 与视频封面相关的接口
 */
interface VideoCoverApi {

    /**
     * 添加视频封面
     *
     * @param param 请求参数
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "api/user/video/cover/add")
    suspend fun addVideoCover(@Body param: AddVideoParams): BaseModel<*>

    /**
     * 获取用户视频列表
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "api/user/video/cover")
    suspend fun getVideoCover(@Body param: GetVideoParams): BaseModel<GetVideoResp>

    /**
     * 删除用户视频封面
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "api/user/video/cover/del")
    suspend fun deleteVideoCover(@Body param: DeleteVideoParams): BaseModel<*>
}
