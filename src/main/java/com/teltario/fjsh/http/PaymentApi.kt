package com.teltario.fjsh.http

import com.teltario.fjsh.bean.CouponListResult
import com.teltario.fjsh.bean.FirstChargeResp
import com.teltario.fjsh.bean.GetCouponParam
import com.teltario.fjsh.bean.PayAlertParam
import com.teltario.fjsh.bean.PayConfigModel
import com.teltario.fjsh.bean.PayPageConfigBean
import com.teltario.fjsh.bean.PaymentCreateParam
import com.teltario.fjsh.bean.PaymentListBean
import com.teltario.fjsh.bean.PaymentOrder
import com.teltario.fjsh.bean.WXMiniProgramPayConfigModel
import com.cynorex.network.BaseModel
import retrofit2.http.*

interface PaymentApi {

    /**
     * 获取支付配置
     */
    @GET("/api/pay/config")
    suspend fun getPayConfig(
        @Query("pay_way") payWay: String,
    ): BaseModel<PayConfigModel>

    /**
     * 获取首充（金币充值）页面信息
     */
    @GET("api/payment/firstCharge")
    suspend fun getFirstCharge(): FirstChargeResp

    /**
     * 获取支付相关信息
     */
    @GET("/api/payment/info")
    suspend fun apiPaymentList(
        @Query("manner") manner: String = "",
        @Query("pay_retain") pay_retain: Int = 1,
        @Query("charge_type") chargeType: Int? = null
    ): BaseModel<PaymentListBean>


    /**
     * 获取支付页配置
     */
    @GET("/api/pay_page/config")
    suspend fun getPayPageConfig(): BaseModel<PayPageConfigBean>

    /**
     * 上报支付状态
     */
    @GET("/api/payment/statusNotify")
    suspend fun reportPaymentStatus(
        @Query("order") order: String,
        @Query("status") status: String,
        @Query("result") result: String,
    ): BaseModel<Any>

    // The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
    // the base URL. Unlike its neighbours, it also sits outside /api.
    @GET("/user/account/wechat/config")
    suspend fun getWechatMiniProgramConfig(): BaseModel<WXMiniProgramPayConfigModel>

    // The JSON content type is declared explicitly. The converter serializes PaymentCreateParam as
    // the body, and the created order comes back inside BaseModel.
    @Headers("Content-Type: application/json")
    @POST("/api/payment/create")
    suspend fun createPayment(
        @Body param: PaymentCreateParam,
    ): BaseModel<PaymentOrder>

    /**
     * 检查支付弹窗
     */
    @Headers("Content-Type: application/json")
    @POST("/api/common/pay/alert")
    suspend fun checkPayAlert(@Body param: PayAlertParam): BaseModel<CouponListResult>

    /**
     * 点击领券接口
     */
    @Headers("Content-Type: application/json")
    @POST("/api/coupon/gain")
    suspend fun gainCoupon(@Body param: GetCouponParam): BaseModel<CouponListResult>
}
