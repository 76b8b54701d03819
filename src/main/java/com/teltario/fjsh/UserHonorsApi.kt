/*
 * Retrofit suspend call that posts UserHonorsParams as JSON to the honors endpoint and returns a
 * wrapped medal list.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserHonorsApi {
    @Headers("Content-Type: application/json")
    @POST("/api/user/honors")
    suspend fun fetchUserHonors(
        @Body param: UserHonorsParams
    ): BaseModel<UserMedalList>
}
