/*
 * Declares Retrofit suspend endpoints that read user settings, pre-check a portrait update, check
 * phone binding by uid, and fetch the income switch, like totals and tag templates.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.networkretrofit.StringDataBean
import com.cynorex.network.BaseModel
import retrofit2.http.GET
import retrofit2.http.Query

interface UserInfoApi {
    @GET("api/user/info/setting")
    suspend fun getUserInfoSetting(): StringDataBean

    @GET("api/user/update_portrait_precheck")
    suspend fun apiCanUpdatePortrait(@Query("check_auth_fail") checkAuthFail: Int = 1): BaseModel<*>

    /**
     * Shares its path with PhoneBindApi.isPhoneBound but sends the key as uid, not id, and parses
     * the reply into BindPhoneNumModel.
     */
    @GET("user/account/phone_is_bind")
    suspend fun isPhoneBound(@Query("uid") uid: Int): BindPhoneNumModel

    @GET("api/common/man_income_switch")
    suspend fun getManIncomeSwitch(): BaseModel<ManIncomeSwitch>

    @GET("api/user/likenum")
    suspend fun getLikeNum(@Query("author_uid") authorUid: Int): BaseModel<UserLikeTotalBean>

    @GET("api/user/info/tag_template")
    suspend fun getTagTemplate(@Query("tag_type") type: Int): BaseModel<List<String>>
}
