package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.*

interface ReportApi {

    /**
     * 获取举报，投诉的其他理由
     */
    @POST("/api/common/other_reason")
    suspend fun getOtherReasons(): BaseModel<ApiCommonReportBean>

    /**
     * 投诉
     */
    @POST("/api/complaint/action")
    suspend fun submitComplaint(@Body params: ApiCommonReportParam): BaseModel<Any>

    /**
     * 举报
     */
    @Headers("Content-Type: application/json")
    @POST("/api/common/report")
    suspend fun reportContent(@Body params: ApiCommonReportParam): BaseModel<Any>

}
