package com.galleza.common.dynamicdomain.network

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2
import okhttp3.HttpUrl
import retrofit2.Call

/**
 * Both calls hand back the raw response body as a String; parsing is left to callers.
 */
interface DomainService {

    @f_2
    fun queryDomainInfo(
        @y_2 url: HttpUrl,
        @t_2("app_alias")
        appAlias: String,
        @t_2("key")
        key: String,
    ): Call<String>

    @f_2
    fun queryDomainByUrl(
        @y_2 url: HttpUrl,
    ): Call<String>
}
