package com.teltario.fjsh.http

import com.teltario.fjsh.bean.PhotoListData
import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 与用户照片相关的接口
 */
interface UserPhotoApi {

    /**
     * 获取其他用户的照片列表
     */
    @GET(value = "/api/user/get_photo")
    suspend fun getUserPhoto(
        @Query(value = "id")
        userId: Int
    ): BaseModel<PhotoListData>

    /**
     * 更新我的图片
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "api/user/update_photo_pos")
    suspend fun updatePhotoPositions(@Body param: ApiUserUpdatePhotoPosList): BaseModel<*>

    /**
     * 添加我自己的图片
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "api/user/add_photo")
    suspend fun addPhotos(@Body param: ApiUserAddPhotoList): BaseModel<*>

    /**
     * 删除照片
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "api/user/del_photo")
    suspend fun deletePhoto(@Body param: ApiUserDeletePhotoBean): BaseModel<*>
}
