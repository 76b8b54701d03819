/*
 * Decides, after login, whether the user has to complete their profile or pass a certification
 * step, opening the matching screen and posting to nextFlag. check validates the login and handles
 * a first login locally; otherwise it queries the server status, whose result flows through
 * onCertificationStatus into handleCertificationStatus, where each status code picks a screen.
 * When the request fails, checkLocalCompletion takes over. Three fields carry state between calls:
 * webOpened, auditRequired, and pendingLink, which keeps a link across the web certification trip.
 */
package com.teltario.fjsh.check

import android.app.Activity
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.ActCompleteInfo
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.login.ActAudit
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.http.ApiUserInfoStatusBean
import com.cynorex.network.BaseModel
import com.cynorex.network.RetryStrategy
import androidx.lifecycle.Observer
import com.teltario.fjsh.repository.user.glue.observeModelCached
import com.teltario.fjsh.user.verify.ActUserVerify
import com.teltario.fjsh.voice.ActVoiceCard
import com.cynorex.network.NoRetryStrategy
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.quavatro.tenon.login.ui.view.PhoneLoginView2
import logging.Logger2
import app.service.ServiceLocator
import app.share.ShareHandler
import app.toast.ToastHelper
import appurls.UrlConfig

class CompleteInfoCheckModule : CheckModule() {

    /**
     * True after the web certification page was opened, so the next status 2 re-queries instead of
     * opening the page again.
     */
    private var webOpened = false
    /**
     * Holds whether the previously handled status was 9; status 8 reads it.
     */
    private var auditRequired = false
    /**
     * Set only when status 2 is handled; cleared by rejectAndClearLink and by every other handled
     * status.
     */
    private var pendingLink: Uri? = null

    override val moduleName: String = "info_complete"

    override fun check(activity: Activity, nextFlag: MutableLiveData<Boolean>, link: Uri?) {
        val current = LoginManager.getLoginResult()
        // 从主页返回时恢复网页认证前保存的链接
        val targetLink = pendingLink?.takeIf {
            link?.toString() == RouterComponent.getRouterPath2("homepage")
        } ?: link

        // A missing or invalid login posts false and stops.
        if (current == null || !LoginManager.isValidLogin(current)) {
            nextFlag.postValue(false)
            return
        }

        // The uid is stored on the first visit, so a first_login user is sent to the complete-info
        // screen only once per stored uid.
        if (current.first_login && KvUtils.getLoginComInfo() != current.uid) {
            KvUtils.setLoginComInfo(current.uid)
            ActCompleteInfo.CompleteInfoLauncherImpl(activity, targetLink).start()
            nextFlag.postValue(true)
            return
        }

        // When isUidNotToday holds, false is posted without any network request.
        if (KvUtils.isUidNotToday(current.uid)) {
            nextFlag.postValue(false)
        } else {
            queryUserInfoStatus(activity, nextFlag, targetLink)
        }
    }

    private fun onCertificationStatus(
        activity: Activity,
        status: Int,
        data: MutableLiveData<Boolean>,
        failureReason: String,
        link: Uri?,
    ) {
        Logger2.info(formatLogMessage("checkCertification status :$status"))
        // Rechecked after the asynchronous response, because the stored state may have changed in
        // the meantime.
        if (KvUtils.isUidNotToday(LoginManager.getUid())) {
            rejectAndClearLink(data)
        } else {
            handleCertificationStatus(activity, status, data, failureReason, link)
        }
    }

    private fun handleCertificationStatus(
        activity: Activity,
        status: Int,
        data: MutableLiveData<Boolean>,
        failureReason: String,
        link: Uri?,
    ) {
        Logger2.info(formatLogMessage("handleCertificationStatus status :$status"))

        pendingLink = if (status == 2) link else null

        when (status) {
            0 -> {
                // Status 0 clears the stored key for this uid and posts false.
                KvUtils.clearKey(LoginManager.getUid())
                rejectAndClearLink(data)
            }

            1 -> {
                PhoneLoginView2.record(ActLogin2.loginType())
                ServiceLocator.get(ShareHandler::class.java)
                    .shareFile(activity, "LOGIN_PHONE_BIND", "LOGIN_PHONE_BIND", link)
                data.postValue(true)
            }

            //打开网页认证
            2 -> {
                // The flag alternates between rounds. The first status 2 opens the page; the next
                // round re-queries. If that re-query again returns 2, the page opens again. This
                // return also skips the auditRequired update below.
                if (webOpened) {
                    webOpened = false
                    queryUserInfoStatus(activity, data, link)
                    return
                } else {
                    // sheet is 1 for a male user and 0 for any other user or when there is no
                    // user.
                    var sheet = 0
                    UserModelRepositoryGlue.getCurrent().getUser2()?.let {
                        sheet = if (it.isMale) 1 else 0
                    }
                    val url = UrlConfig.getIdCertificationUrl(sheet, 0, 0)
                    val param = WebKitParam(url, true)
                    param.setFrom("from_check_certification")
                    param.type = WebKitParam.TYPE_REAL_NAME
                    InKeWebActivity.openLink(activity, param)
                    webOpened = true
                    data.postValue(true)
                    finishActivity(activity)
                }
            }

            //用户认证
            3 -> {
                if (activity is AppCompatActivity) {
                    val builder = ActUserVerify.Builder(activity, 1, link)
                    // Result -1 rejects and clears the link, 1 posts true and finishes the
                    // activity, and any other code posts true but keeps the activity.
                    builder.buildWithCheck { resultCode, _ ->
                        when (resultCode) {
                            -1 -> rejectAndClearLink(data)
                            1 -> {
                                data.postValue(true)
                                finishActivity(activity)
                            }
                            else -> data.postValue(true)
                        }
                    }
                }
            }

            //语音介绍
            4 -> {
                ActVoiceCard.Builder(activity, true, true).launch()
                data.postValue(true)
                finishActivity(activity)
            }

            //信息审核
            5, 7 -> {
                ActAudit.Builder(activity, true, status, "", link).build()
                data.postValue(true)
                finishActivity(activity)
            }

            //审核失败
            6 -> {
                ActAudit.Builder(activity, false, status, failureReason, link).build()
                data.postValue(true)
                finishActivity(activity)
            }

            8 -> {
                // Status 8 shows the failed audit screen, unless the previous status was 9, in
                // which case it shows the voice card.
                if (!auditRequired) {
                    ActAudit.Builder(activity, false, status, failureReason, link).build()
                } else {
                    ActVoiceCard.Builder(activity, true, true).launch()
                }
                data.postValue(true)
                finishActivity(activity)
            }

            9 -> {
                ActAudit.Builder(activity, false, status, failureReason, link).build()
                data.postValue(true)
                finishActivity(activity)
            }
        }
        // Assigned after the when block, so status 8 sees the value from the previous call. For
        // example, 9 followed by 8 leads to the voice card.
        auditRequired = status == 9
    }

    private fun checkLocalCompletion(activity: Activity, data: MutableLiveData<Boolean>, link: Uri?) {
        Logger2.info(formatLogMessage("checkCompleteLocal"))

        // An activity that is not a LifecycleOwner cannot observe the cached user, so the check is
        // rejected.
        val lifecycleOwner = activity as? LifecycleOwner
        if (lifecycleOwner != null) {
            val wrapper = UserModelRepositoryGlue.getInstance(LoginManager.getUid())
            // Null emissions are ignored; each non-null cached user posts true.
            wrapper.observeModelCached(lifecycleOwner, Observer { localUser ->

                if (localUser == null) {
                    return@Observer
                }

                if (shouldSkipCheck()) {
                    ToastHelper.showDelayed("")
                    data.postValue(true)
                } else {
                    ActCompleteInfo.CompleteInfoLauncherImpl(activity, link).start()
                    data.postValue(true)
                }
            })
        } else {
            rejectAndClearLink(data)
        }
    }

    private fun shouldSkipCheck(): Boolean {
        return true
    }

    private fun finishActivity(activity: Activity) {
        // Skips finish when the activity is already finishing or destroyed.
        if (!activity.isDestroyed && !activity.isFinishing) {
            activity.finish()
        }
    }

    /**
     * 查询用户资料认证状态
     * @param activity Activity
     * @param data LiveData<Boolean>
     * @param link Uri
     */
    private fun queryUserInfoStatus(activity: Activity, data: MutableLiveData<Boolean>, link: Uri?) {
        // NoRetryStrategy means a failed request goes straight to the local fallback, and both
        // failure callbacks behave the same way.
        RetrofitManager.request(UserApi::class.java,{ getInfoStatus() },{
            val isComplete = it.data?.requiredComplete
            Logger2.info("queryUserInfoStatus isComplete :$isComplete")
            when {
                // A requiredComplete value of null or true both count as complete. Missing data
                // becomes certificationStatus 0 and failureReason "", which leads to the status 0
                // path.
                isComplete != false -> onCertificationStatus(
                    activity, it.data?.certificationStatus ?: 0, data, it.data?.failureReason ?: "", link
                )

                // An incomplete profile with the complete-page flag set clears the flag, logs out
                // with code 23, shares with FROM_LOGIN_DIALOG and posts true.
                KvUtils.isCompletePage(LoginManager.getUid()) -> {
                    KvUtils.setCompletePage(LoginManager.getUid(), false)
                    LoginManager.logout(23)
                    ServiceLocator.get(ShareHandler::class.java).shareFile(activity, "FROM_LOGIN_DIALOG", "", link)
                    data.postValue(true)
                }

                else -> {
                    ActCompleteInfo.CompleteInfoLauncherImpl(activity, link).start()
                    data.postValue(true)
                }
            }
        },{
            checkLocalCompletion(activity, data, link)
        },errorHandler = {
            checkLocalCompletion(activity, data, link)
        },retryStrategyClass = NoRetryStrategy::class.java as Class<out RetryStrategy<BaseModel<ApiUserInfoStatusBean>>>)
    }

    /**
     * Dropping pendingLink here keeps a later homepage return from restoring a link from an
     * abandoned flow.
     */
    private fun rejectAndClearLink(data: MutableLiveData<Boolean>) {
        pendingLink = null
        data.postValue(false)
    }

    companion object
}
