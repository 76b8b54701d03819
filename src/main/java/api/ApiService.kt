package api

import com.cynorex.network.BaseModel
import com.teltario.fjsh.evaluation.http.EvaluationOption
import com.teltario.fjsh.evaluation.http.EvaluationSummitParam
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The after-call evaluation: the good and bad tags offered for a link with a peer, and the
 * submitted choice.
 */
interface ApiService {

    @GET("api/link/evaluation/options")
    suspend fun getEvaluationOptions(@Query("type") linkType: Int, @Query("peer_uid") tid: Int): BaseModel<EvaluationOption>

    @POST("api/link/evaluation/submit")
    suspend fun submitEvaluation(@Body param: EvaluationSummitParam): BaseModel<Any>
}
