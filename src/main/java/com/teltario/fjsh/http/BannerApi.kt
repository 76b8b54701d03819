/*
 * Retrofit endpoint that POSTs a BannerPostBean as JSON and suspends until a BannerModel is
 * parsed.
 */
package com.teltario.fjsh.http

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BannerApi {

    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "api/activity/banner_list")
    suspend fun getBannerList(@Body param: BannerPostBean): BannerModel
}
