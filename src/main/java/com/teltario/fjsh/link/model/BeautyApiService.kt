/*
 * Retrofit suspend endpoints that read the system and user beauty settings and save beauty and
 * filter settings, each returning a BaseModel.
 */
package com.teltario.fjsh.link.model

import com.teltario.fjsh.link.bean.BeautyFaceBean
import com.teltario.fjsh.link.bean.BeautySettingListBean
import com.teltario.fjsh.link.bean.UserBeautyConfigBean
import com.cynorex.network.BaseModel
import com.quavatro.ingkee.base.utils.ProguardKeep
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface BeautyApiService {
    @GET("/api/calling/sys_beauty_config")
    suspend fun getSysBeautyConfig(): BaseModel<BeautySettingListBean>


    @GET("/api/calling/get_beauty_config")
    suspend fun getBeautyConfig(): BaseModel<UserBeautyConfigBean>

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path.
     */
    @Headers("Content-Type: application/json")
    @POST("api/calling/set_beauty_config")
    suspend fun setBeautyConfig(@Body param: BeautyFaceBean): BaseModel<*>

    @Headers("Content-Type: application/json")
    @POST("/api/calling/set_filter_config")
    suspend fun setFilterConfig(@Body param: SetFilterConfigParam): BaseModel<*>

    /**
     * JSON body for setFilterConfig, holding a filter id and its value.
     */
    data class SetFilterConfigParam(
        val id: Int,
        val value: Float
    ) : ProguardKeep

}
