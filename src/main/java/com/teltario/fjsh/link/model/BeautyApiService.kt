package com.teltario.fjsh.link.model

import com.teltario.fjsh.link.bean.BeautyFaceBean
import com.teltario.fjsh.link.bean.BeautySettingListBean
import com.teltario.fjsh.link.bean.UserBeautyConfigBean
import com.cynorex.network.BaseModel
import com.quavatro.ingkee.base.utils.ProguardKeep
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k
import retrofit2.http.POST as o_2

interface BeautyApiService {
    @f_2("/api/calling/sys_beauty_config")
    suspend fun getSysBeautyConfig(): BaseModel<BeautySettingListBean>


    @f_2("/api/calling/get_beauty_config")
    suspend fun getBeautyConfig(): BaseModel<UserBeautyConfigBean>

    /**
     * Both setters send their body as JSON; the two get calls take no parameters.
     */
    @k("Content-Type: application/json")
    @o_2("api/calling/set_beauty_config")
    suspend fun setBeautyConfig(@a_2 param: BeautyFaceBean): BaseModel<*>

    @k("Content-Type: application/json")
    @o_2("/api/calling/set_filter_config")
    suspend fun setFilterConfig(@a_2 param: SetFilterConfigParam): BaseModel<*>

    /**
     * Body for setFilterConfig: one filter id and its value.
     */
    data class SetFilterConfigParam(
        val id: Int,
        val value: Float
    ) : ProguardKeep

}
