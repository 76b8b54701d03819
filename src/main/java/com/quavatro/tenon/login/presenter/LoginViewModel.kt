/*
 * Holds login-screen state. On creation it fetches entry-page data into entryPage. loadUserInfo
 * fetches the current user's profile through CheckSessionApi and turns every outcome into a
 * LoginState posted to loginResult. A successful response's JSON string is parsed into UserInfo on
 * an IO coroutine. Error codes, empty data, parse failures, failed requests and thrown errors each
 * become a LoginFailure tagged with the caller's loginType.
 */
package com.quavatro.tenon.login.presenter

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.tenon.login.EntryPageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import api.CheckSessionApi

class LoginViewModel : ViewModel() {

    private val TAG = "LoginViewModel"
    val entryPage = MutableLiveData<EntryPageModel>()
    val loginResult = MutableLiveData<LoginState>()
    val loginType = MutableLiveData<String>()
    var isChecked = false

    sealed class LoginState {
        class LoginSuccess(val userInfo: UserInfo) : LoginState()
        class LoginFailure(
            val code: Int,
            val message: String?,
            val loginType: String
        ) : LoginState()
    }

    init {
        // The entry request starts as soon as the ViewModel is constructed, before any view
        // observes it, so entryPage is read through LiveData rather than a return value.
        requestEntryInfo()
    }

    fun requestEntryInfo() {
        // A response whose data is null leaves entryPage untouched, so observers keep whatever
        // value they last saw.
        RetrofitManager.request(
            CheckSessionApi::class.java,
            reqAction = { getEntryInfo() },
            success = {
                it.data?.let { model -> entryPage.postValue(model) }
            },
        )
    }

    fun loadUserInfo(loginType: String) {
        val user = UserManager.getInstance()
        // A logged-out user, or a zero uid, sends no request and posts nothing, so loginResult
        // observers receive no state at all for that call.
        if (user.isLogin && user.uid != 0) {
            // Request failures (fail) and thrown errors (errorHandler) are both posted with code
            // 10001; only the errorHandler message carries the full stack trace.
            RetrofitManager.request(
                CheckSessionApi::class.java,
                reqAction = { getUserInfo(user.uid, true) },
                success = { base ->
                    run {
                        // A nonzero errorCode is checked first, so its message is reported even
                        // when data is present.
                        if (base.errorCode != 0) {
                            Logger2.e(TAG, "apiUserInfo fail: ${base.errorCode}, ${base.errorMsg}")
                            postResult(
                                LoginState.LoginFailure(
                                    base.errorCode,
                                    base.errorMsg,
                                    loginType
                                )
                            )
                        } else {
                            val rawString = base.data
                            // Both this failure and a parse failure use code 0; only the message
                            // tells them apart.
                            if (rawString.isNullOrEmpty()) {
                                postResult(
                                    LoginState.LoginFailure(
                                        0,
                                        "apiUserInfo fail: rawString is empty",
                                        loginType
                                    )
                                )
                            } else {
                                // Parse the user JSON off the main thread
                                viewModelScope.launch(Dispatchers.IO) {
                                    // A thrown parse exception and a null result from fromJson are
                                    // both treated as null and lead to the failure branch.
                                    val userInfo: UserInfo? = try {
                                        GsonUtils.fromJson<UserInfo?>(rawString, UserInfo::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    userInfo?.let {
                                        postResult(LoginState.LoginSuccess(it))
                                    } ?: withContext(Dispatchers.Main) {
                                        postResult(
                                            LoginState.LoginFailure(
                                                0,
                                                "apiUserInfo fail: convert json fail",
                                                loginType
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                },
                fail = {
                    postResult(
                        LoginState.LoginFailure(
                            10001,
                            it.errorMsg,
                            loginType
                        )
                    )
                },
                errorHandler = {
                    Logger2.e(TAG, "apiUserInfo error: $it")
                    postResult(
                        LoginState.LoginFailure(
                            10001,
                            Log.getStackTraceString(it),
                            loginType
                        )
                    )
                },
                scope = viewModelScope
            )
        }
    }

    fun postLoginType(type: String) {
        loginType.postValue(type)
    }

    /**
     * Because postValue is used, two states posted before the main thread runs collapse into one,
     * and observers see only the later one.
     */
    fun postResult(state: LoginState) {
        loginResult.postValue(state)
    }
}
