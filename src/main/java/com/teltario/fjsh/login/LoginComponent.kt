/*
 * Plugs the login module into the app: on attach it registers a lazily built LoginConfig whose two
 * callback objects the login code calls for warnings, bans, web pages, routing and tracking.
 * LoginCallbackImpl keeps a reference to the component so that login completion can reach
 * routeAfterLogin. Session start sends a heartbeat tagged with whether any activities are open,
 * and session end clears the daily key-value cache.
 */
package com.teltario.fjsh.login

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import component.AppComponent
import app.device.AppContext
import logging.Logger2
import app.login.LoginCallback
import app.login.LoginConfig
import app.login.PhonePageListener
import app.service.ServiceLocator
import app.share.ShareHandler
import app.user.mapper.UserModelMapper
import com.teltario.fjsh.ActUserCancellation
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.live.ActLive
import logupload.LogUploadManager2
import logupload.NoOpUploadListener
import com.teltario.fjsh.manager.UserBindPhoneHelper
import com.teltario.fjsh.networkretrofit.NetworkComponent
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.IntoWriteOffCalmPeriodTrack
import com.teltario.fjsh.track.SmidEmptyTrack
import com.teltario.fjsh.util.PermissionHelper
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.track.codegen.TrackBasicHeartbeat
import com.quavatro.tenon.login.track.TrackPhonePageShow
import com.google.common.base.Suppliers
import com.blankj.utilcode.util.ActivityUtils

/**
 * 登录模块的实现
 */
class LoginComponent : AppComponent() {

    /**
     * 把实现类注册上
     */
    override fun attach(context: Context) {
        // Memoize builds the delegate on the first get and returns that same object afterwards,
        // and the synchronized wrapper serializes get calls made from several threads.
        ServiceLocator.registerSupplier(ShareHandler::class.java, Suppliers.synchronizedSupplier(Suppliers.memoize { createDelegate(this) }))
    }

    override fun onSessionStart(sessionCount: Int) {
        val userAgent = KvUtils.getUserAgentKey()

        TrackBasicHeartbeat().apply {
            action = getStateType().toString()
            duration_ms = "0"
            errcode = "0"
            latitude = ""
            longitude = ""
            // A missing user agent is sent as an empty string.
            user_agent = userAgent ?: ""
        }.also { Trackers.sendTrackData(it) }
    }

    override fun onSessionEnd(sessionCount: Int) {
        KvUtils.resetDayCache()
    }

    private fun getStateType(): Int{
        // 1 means at least one activity is on the stack, 2 means none.
        return if (!AppStateComponent.isActivityStackEmpty) 1 else 2
    }

    /**
     * A FragmentActivity goes to the homepage and gets its LiveData back; any other context
     * launches an empty link from the application and returns null, so the caller then gets no
     * completion signal.
     */
    private fun routeAfterLogin(context: Context): LiveData<Boolean>? {
        return if (context is FragmentActivity){
            RouterComponent.routeToHomepage(context)
        } else {
            RouterComponent.launchLink(AppContext.getApplication(), "")
            null
        }
    }

    /** 作为代理类的实现 */
    private class LoginCallbackImpl(private val loginComponent: LoginComponent) : LoginCallback{

        /**
         * Always opens the page as type 1 with uid 0, so the title and content given here are the
         * ones shown.
         */
        override fun showLogoutWarn(context: Context, title: String, content: String) {
            ActLogoutWarn.launch(context, 1, 0, title, content)
        }

        override fun broadcastLiveWarn(content: String) {
            // Each running ActLive receives the warning, and a null activity list sends nothing.
            ActivityUtils.getActivityList()
                    ?.filterIsInstance<ActLive>()
                    ?.forEach { it.onLiveOwnerWarn(content) }
        }

        override fun openWebPage(context: Context, url: String, title: String, isClear: Boolean, type: Int) {
            // Long-press is turned off on the page, and the caller's type is passed through to the
            // web parameters.
            InKeWebActivity.openLinkNoLimit(
                    context, WebKitParam(title, url, false, isClear)
                        .apply { canLongClick = false }.apply { setType(type) }
            )
        }


        /***
         * 账号已被封禁
         */
        override fun showAccountBan(context: Context, uid: Int, desc: String, uri: Uri?) {
            Logger2.debug("LoginComponent", "account ban userId: $uid")
            ActAccountBan.Launcher(context, uid, 2, desc, uri).start()
        }



        /**
         * 报告登录模块的异常
         */
        override fun reportError(e: Exception) =  NetworkComponent.handleHostError(e)


        override fun showAccountCancel(context: Context, uid: Int, msg: String) {
            Logger2.debug("LoginComponent", "accountUnregister userId: $uid  msg: $msg")
            ActUserCancellation.Launcher(context, true, uid, msg).start()
        }


        override fun uploadLogs(context: Context) {
            // Uploading is skipped entirely when isJiaBai is true.
            if (!AppConfigManager.isJiaBai()) LogUploadManager2.getInstance().upload(NoOpUploadListener(LogUploadManager2.getInstance()))
        }

        override fun trackCalmPeriod() = Trackers.sendTrackData(IntoWriteOffCalmPeriodTrack())



        override fun dismissPermissionPrompt(activity: Activity) = PermissionHelper.dismissPrompt(activity)

        override fun onLoginFinish(act: Activity, link: Uri?): LiveData<Boolean>? {
            Logger2.info("LoginComponent", "onLoginFinish, $link")

            // 优先链接跳转，无链接时走登录后的默认路由
            return if (link != null) RouterComponent.router(act, link)
            else loginComponent.routeAfterLogin(act)
        }

        override fun onUserInfoChanged(userInfo: UserInfo) {
            Logger2.info("LoginComponent", "setLoginInfo, 登录成功后刷新用户信息, ${userInfo.id}, gender: ${userInfo.gender}")
            // The login-layer UserInfo is mapped to the repository's entity before the stored user
            // is updated.
            val userModelEntity = UserModelMapper.toUserModelEntity(userInfo)
            UserModelRepositoryGlue.getInstance().updateUser(userModelEntity)
        }

        override fun onLoginComplete(context: Context) {
            // The bind-phone helper is told first and routing runs after it; the LiveData returned
            // by routing is dropped here.
            UserBindPhoneHelper.onLoginSuccess()

            // 登录后的路由跳转
            loginComponent.routeAfterLogin(context)
        }
    }


    /** 登陆页面的回调 */
    private class PhonePageCallback : PhonePageListener {

        override fun trackPhonePage(type: String) =
                Trackers.sendTrackData(TrackPhonePageShow(type))


        /**
         * Both tracking calls are forwarded unchanged to their tracker classes.
         */
        override fun trackEmpty(first: Int, second: Int) = SmidEmptyTrack(first, second).send()


    }

    companion object{
        @JvmStatic
        private fun createDelegate(it: LoginComponent) = LoginConfig(
                LoginCallbackImpl(it),
                PhonePageCallback()
        )
    }

}
