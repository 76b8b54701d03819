package api

import com.cynorex.network.BaseModel
import com.quavatro.ingkee.entity.UserDataBean
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.tenon.login.BindTokenParams
import com.quavatro.tenon.login.CheckSessionModel
import com.quavatro.tenon.login.EntryPageModel
import com.quavatro.tenon.login.FastLoginParam
import com.quavatro.tenon.login.PhoneCodeModel
import com.quavatro.tenon.login.PhoneCodeParams
import com.quavatro.tenon.login.PhoneLoginParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The account service of the login flow: SMS code, phone and one-click login, token binding, the
 * session check, the login page header and the signed-in user's info.
 */
interface CheckSessionApi {

    @POST("user/account/phone_code")
    suspend fun sendPhoneCode(@Body param: PhoneCodeParams): PhoneCodeModel

    /**
     * @param sim 1 when the device has a SIM, -1 when not
     */
    @POST("user/account/phone_login")
    suspend fun phoneLogin(@Query("sim") sim: Int, @Body param: PhoneLoginParams): LoginResultModel

    @POST("user/account/fast_login")
    suspend fun fastLogin(@Body param: FastLoginParam): LoginResultModel

    @POST("user/account/bind_token")
    suspend fun bindToken(@Body param: BindTokenParams): tech.fenmeria.network.model.BaseModel

    @GET("user/account/check_session")
    suspend fun checkSession(@Query("session") session: String): CheckSessionModel

    @GET("user/account/entry_info")
    suspend fun getEntryInfo(): BaseModel<EntryPageModel>

    @GET("api/user/info")
    suspend fun getUserInfo(@Query("id") uid: Int, @Query("detail") detail: Boolean): UserDataBean
}
