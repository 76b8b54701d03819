/*
 * Retrofit service whose suspend functions fetch drama tabs, scripts for a tab and a recommended
 * script, and post a new voice card. Every answer comes wrapped in BaseModel, and the calls must
 * run inside a coroutine.
 */
package app.belrenex

import com.teltario.fjsh.voice.http.CreateParam
import com.teltario.fjsh.voice.http.Script
import com.teltario.fjsh.voice.http.ScriptsByTabModel
import com.teltario.fjsh.voice.http.ScriptsTabModel
import com.teltario.fjsh.voice.http.VoiceCard
import com.cynorex.network.BaseModel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface VoiceCardApi {
    @GET("/api/drama/tabs")
    suspend fun dramaTabs(): BaseModel<ScriptsTabModel>

    /**
     * The query key is tab_id while the Kotlin parameter is tabId; tabId 3 is sent as ?tab_id=3.
     */
    @GET("/api/drama/recommend")
    suspend fun dramaByTab(@Query("tab_id") tabId: Int): BaseModel<ScriptsByTabModel>

    /**
     * Both values go into the query string, so id 5 and type 1 request
     * /api/voice_card/drama/recommend?id=5&type=1.
     */
    @GET("/api/voice_card/drama/recommend")
    suspend fun dramaRecommend(@Query("id") id: Int, @Query("type")type: Int): BaseModel<Script>

    @Headers(
        "Content-Type: application/json"
    )
    /**
     * The header marks the CreateParam body as JSON; how the body is serialized depends on the
     * converter given to Retrofit.
     */
    @POST("/api/voice_card/add")
    suspend fun addVoiceCard(@Body param: CreateParam): BaseModel<VoiceCard>
}
