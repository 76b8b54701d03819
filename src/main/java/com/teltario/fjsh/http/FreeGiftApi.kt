/*
 * Retrofit calls for free gifts: one reads the claimable gifts as a bare FreeGiftBean, and one
 * checks a notice.
 */
package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.*

interface FreeGiftApi {
    /**
     * 获取可领取的礼物
     * URL: GET /api/resource/user_free_gifts
     */
    @GET("/api/resource/user_free_gifts")
    suspend fun getUserFreeGifts(): FreeGiftBean
    
    // Sends uid and tid as query parameters; unlike getUserFreeGifts, the result arrives inside
    // BaseModel.
    @GET("/api/free_gift/notice_check")
    suspend fun checkFreeGiftNotice(
        @Query("uid") uid: Int,
        @Query("tid") tid: Int
    ): BaseModel<FreeGiftNoticeCheckBean>

}
