/*
 * Retrofit calls that fetch domain information as a raw string from a caller-supplied full URL,
 * one of them adding app_alias and key query parameters.
 */
package com.galleza.common.dynamicdomain.network

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import okhttp3.HttpUrl
import retrofit2.Call

interface DomainService {

    @GET
    fun queryDomainInfo(
        @Url url: HttpUrl,
        @Query("app_alias")
        appAlias: String,
        @Query("key")
        key: String,
    ): Call<String>

    @GET
    fun queryDomainByUrl(
        @Url url: HttpUrl,
    ): Call<String>
}
