/*
 * Checks whether the stored login can be used and reports the result by posting a Boolean to
 * nextFlag. If LoginManager accepts the login, a coroutine runs a user-status query and a session
 * check together. It then either shows an account-ban or login-expired screen and posts true, or
 * posts false. If there is no valid login, the share handler is called and true is posted. Both
 * request helpers turn failures into null, which check reads as "not banned" or "no session
 * result".
 */
package com.teltario.fjsh.check

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.device.AppContext
import app.share.ShareHandler
import app.service.ServiceLocator
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.ComponentCenter
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.login.ActAccountBan
import com.teltario.fjsh.login.ActLoginExpire
import com.galleza.common.apm.apmcore.IKApm
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.LoginManager
import kotlinx.coroutines.launch
import logging.Logger2
import api.CheckSessionApi

class LoginCheckModule : CheckModule() {

    companion object {}

    override val moduleName: String
        get() = "Login"

    override fun check(activity: Activity, nextFlag: MutableLiveData<Boolean>, protocolUri: Uri?) {
        val loginResult = LoginManager.getLoginResult()
        if (loginResult != null && LoginManager.isValidLogin(loginResult)) {
            AppStateComponent.lifecycleScope.launch {
                // Both requests start before the first await, so they overlap.
                val userStatusDeferred = queryUserStatus()
                val checkSessionDeferred = checkSession(loginResult.session)
                val isBan = userStatusDeferred.await()
                val checkSessionResult = checkSessionDeferred.await()
                val uid = loginResult.uid

                // isBan is null when the status query failed or had no data. Only an explicit true
                // shows the ban screen, so a failed query falls through to the session result.
                if (isBan == true) {
                    Logger2.debug(moduleName, "LoginCheckModule account ban")
                    ActAccountBan.Builder(
                        AppContext.application,
                        uid,
                        3,
                        null,
                        protocolUri
                    ).show()
                    nextFlag.postValue(true)
                } else {
                    // Null comes from a failed request or an empty response body, and neither is
                    // treated as expired.
                    if (checkSessionResult == null) {
                        nextFlag.postValue(false)
                    } else {
                        val application = AppContext.application
                        when (checkSessionResult.dm_error) {
                            0 -> {
                                // On code 0 the APM login hook and app-ready dispatch run before
                                // isExpire is read, so they run even when the expiry screen
                                // follows.
                                IKApm.onLogin()
                                ComponentCenter.dispatchAppReady(application)
                                if (checkSessionResult.isExpire) {
                                    Logger2.info(formatLogMessage("[CheckSession] session expire"))
                                    ActLoginExpire.Builder(
                                        application,
                                        protocolUri
                                    ).show()
                                    nextFlag.postValue(true)
                                } else {
                                    Logger2.info(formatLogMessage("[CheckSession] session not expire"))
                                    nextFlag.postValue(false)
                                }
                            }

                            // 604: the server reports the session as expired
                            604 -> {
                                // Unlike code 0, this path skips IKApm.onLogin and
                                // dispatchAppReady.
                                Logger2.info(formatLogMessage("[CheckSession] session expire"))
                                ActLoginExpire.Builder(
                                    application,
                                    protocolUri
                                ).show()
                                nextFlag.postValue(true)
                            }

                            else -> {
                                // Any other dm_error is already logged by checkSession and posts
                                // false, the same as a live session.
                                nextFlag.postValue(false)
                            }
                        }
                    }
                }
            }
        } else {
            // This branch makes no network request and posts true straight after calling the share
            // handler.
            ServiceLocator.get(ShareHandler::class.java)
                .shareFile(activity, "FROM_LOGIN_DIALOG", "VISITOR", protocolUri)
            Logger2.info(formatLogMessage("去登陆, $protocolUri"))
            nextFlag.postValue(true)
        }
    }

    /**
     * Returns the raw response so check can read dm_error and isExpire. A nonzero dm_error is
     * logged here but still returned, and failBack yields null.
     */
    suspend fun checkSession(session: String) = RetrofitManager.requestAsync(
        CheckSessionApi::class.java,
        {
            checkSession(session)
        },
        successBack = {
            if (it == null) {
                Logger2.error(moduleName, "[CheckSession] fail: null")
            } else if (it.dm_error != 0) {
                Logger2.error(moduleName, "[CheckSession] fail: ${it.dm_error}, ${it.error_msg}")
            }
            it
        },
        failBack = {
            Logger2.error(moduleName, "[CheckSession] error[$it]")
            null
        },
        // every response goes to successBack, which logs failures itself
        isSuccess = {
            true
        }
    )

    /**
     * Yields data?.isBan, or null when data is absent or the request fails. On failure it logs
     * errorCode and errorMsg if the exception carries a BaseModel, and otherwise logs the
     * exception itself.
     */
    suspend fun queryUserStatus() = RetrofitManager.requestAsync(
        UserApi::class.java,
        {
            getUserStatus()
        },
        successBack = {
            it.data?.isBan
        },
        failBack = { e ->
            val it = (e as? RetrofitManager.ResponseException)?.result as? BaseModel<*>
            if (it != null) {
                Logger2.error(moduleName, "apiUserStatus fail: ${it.errorCode}, ${it.errorMsg}")
            } else {
                Logger2.error(moduleName, "apiUserStatus error: $e")
            }
            null
        }
    )
}
