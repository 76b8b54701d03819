/*
 * Declares Retrofit suspend endpoints for binding a phone to the account by SMS code or by
 * fast-bind token, sending an SMS code, and checking bind status by id.
 */
package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PhoneBindApi {

    @POST("user/account/phone_bind")
    suspend fun bindPhone(@Body param: ApiBindPhoneByCodeParam): BaseModel<*>

    @POST("api/user/account/fast_phone_bind")
    suspend fun fastBindPhone(@Body param: ApiUserBindPhoneTokenParam): BaseModel<*>

    /**
     * UserInfoApi uses this same path but sends the key as uid, not id, and parses a different
     * result type.
     */
    @GET("user/account/phone_is_bind")
    suspend fun isPhoneBound(@Query("id") id: Int): ApiBindPhoneStatusBean<*>

    @POST("user/account/phone_code")
    suspend fun sendPhoneCode(@Body param: ApiSendSmsCodeParam): ApiSendPhoneCodeBean<*>
}
