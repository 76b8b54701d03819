package com.teltario.fjsh.networkretrofit

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UploadService {

    /**
     * url fills the whole relative path, its slashes kept. An empty sufix is still sent as a query parameter.
     */
    @POST("{url}")
    suspend fun upload(@Path(value = "url", encoded = true) url: String, @Body requestBody: RequestBody, @Query("sufix") sufix: String = ""): UploadBean

}
