package api

import com.cynorex.network.BaseModel
import com.teltario.fjsh.callhistory.module.CallHistoryData
import com.teltario.fjsh.callhistory.module.DelCallHistoryParam
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The signed-in user's call history: a page after the given history id (0 for the first page),
 * deleting one record and clearing all.
 */
interface CallHistoryApi {

    @GET("api/call/history/list")
    suspend fun getCallHistory(@Query("history_id") lastHistoryId: Long): BaseModel<CallHistoryData>

    @POST("api/call/history/del")
    suspend fun delCallHistory(@Body param: DelCallHistoryParam): BaseModel<Any>

    @POST("api/call/history/del_all")
    suspend fun delAllCallHistory(): BaseModel<Any>
}
