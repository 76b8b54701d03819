/*
 * Routes app deep links with the fjsh scheme to route handlers looked up by their pname, and
 * reports each outcome through a LiveData<Boolean>. router first runs the "host" check module and
 * refuses while LinkAlertManager reports link mic. It then runs goNext, which finds the route,
 * optionally runs further check modules and lets the route handle the activity. Only one route
 * runs at a time: later requests wait in a queue, and each finished result feeds goNextLiveData,
 * whose observer clears the busy flag and starts the next queued request. The route and
 * check-module tables live in the companion and are filled by onCreate, so routing finds nothing
 * before onCreate has run.
 */
package com.teltario.fjsh

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.check.AllConfigModule
import com.teltario.fjsh.check.CheckModule
import com.teltario.fjsh.check.CompleteInfoCheckModule
import com.teltario.fjsh.check.HostCheckModule
import com.teltario.fjsh.check.LoginCheckModule
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.route.AddDynamicRoute
import com.teltario.fjsh.route.AudioMatchRoute
import com.teltario.fjsh.route.BaseRoute
import com.teltario.fjsh.route.ChargeRoute
import com.teltario.fjsh.route.ChatInviteRoute
import com.teltario.fjsh.route.CustomerGiftRoute
import com.teltario.fjsh.route.DialogRoute
import com.teltario.fjsh.route.EditInfoRoute
import com.teltario.fjsh.route.EditQuickReplyRoute
import com.teltario.fjsh.route.FeeSettingRoute
import com.teltario.fjsh.route.GoldenKfRoute
import com.teltario.fjsh.route.HeadFrameRoute
import com.teltario.fjsh.route.HomeTabRoute
import com.teltario.fjsh.route.HomepageRoute
import com.teltario.fjsh.route.IntimacyUserRoute
import com.teltario.fjsh.route.LoveLetterRoute
import com.teltario.fjsh.route.MessageListRoute
import com.teltario.fjsh.route.OnlineNoticeRoute
import com.teltario.fjsh.route.SeenMeRoute
import com.teltario.fjsh.route.SettingRoute
import com.teltario.fjsh.route.TaskCenterRoute
import com.teltario.fjsh.route.UploadLogRoute
import com.teltario.fjsh.route.UserCallbackRoute
import com.teltario.fjsh.route.UserPageRoute
import com.teltario.fjsh.route.UserVerifyRoute
import com.teltario.fjsh.route.VideoCallRoute
import com.teltario.fjsh.route.VideoMatchRoute
import com.teltario.fjsh.route.VoiceCardRoute
import com.teltario.fjsh.route.WebRoute
import com.teltario.fjsh.route.ZmxyRoute
import java.lang.ref.WeakReference
import logging.Logger2
import component.AppComponent

class RouterComponent : AppComponent() {

    /**
     * One queued router request. The activity is held weakly so a waiting link does not keep a
     * destroyed screen alive, and liveData is the object already returned to the caller, which
     * later receives the real result.
     */
    private class PendingRoute(
        val activity: WeakReference<Activity>,
        val link: Uri,
        val liveData: MutableLiveData<Boolean>,
        val needCheckModule: Boolean
    )

    companion object {

        /**
         * Receives the first non-null result of every started route through addSourceToGoNext; its
         * observer set up in init then runs the next queued request.
         */
        private val goNextLiveData: MediatorLiveData<Boolean> = MediatorLiveData()

        // pname 到路由的映射
        private val routeMap = HashMap<String, BaseRoute>()


        /**
         * Keyed by the names passed to checkModules ("host", "Login", "info_complete",
         * "all_config" from initCheckModule); a name missing here makes the whole check fail with
         * false.
         */
        private val checkModelMap = HashMap<String, CheckModule>()

        // 跳转状态，是否正在执行某个跳转
        private var routing = false

        /**
         * Created on the first getBackwardData call and shared by every later caller of
         * tabSwitchEvent.
         */
        private val backwardLiveData = lazy { MutableLiveData<Bundle>() }

        /**
         * FIFO of requests made while routing is true; router appends and runNextRoute takes index
         * 0.
         */
        private val routerQueue = ArrayList<PendingRoute>()

        /**
         * Runs once, when the companion is first used; observeForever must be called on the main
         * thread, so that first use has to happen there.
         */
        init {
            goNextLiveData.observeForever {
                runNextRoute()
            }
        }

        /**
         * A second registration under the same pName replaces the earlier route.
         */
        fun registerRoute(pName: String, route: BaseRoute) {
            routeMap[pName] = route
        }

        fun registerCheckModule(name: String, checkModule: CheckModule) {
            checkModelMap[name] = checkModule
        }

        /**
         * routing is cleared before dequeuing so the router call below starts the item instead of
         * queueing it again. If the queued activity has been collected, the current activity is
         * used instead; with neither, the caller's LiveData gets false.
         */
        private fun runNextRoute() {
            synchronized(RouterComponent::class.java) {
                routing = false
            }

            if (routerQueue.isEmpty()) {
                return
            }
            Logger2.info(formatLogMessage("执行队列中的下一个 route"))
            routerQueue.removeAt(0).let { item ->
                val liveData = item.activity.get()?.let { activity ->
                    router(activity, item.link, item.needCheckModule)
                } ?: run {
                    AppStateComponent.getCurrentActivity()?.let { currentAct ->
                        // 尝试使用当前活动的 activity 执行 route
                        router(currentAct, item.link, item.needCheckModule)
                    } ?: run {
                        Logger2.error(formatLogMessage("route 没有可用 activity"))
                        null
                    }
                }

                if (liveData == null) {
                    item.liveData.postValue(false)
                }

                observeOnce(liveData) {
                    item.liveData.postValue(it)
                }
            }
        }


        fun router(activity: Activity, linkUri: Uri, needCheckModule: Boolean = true): LiveData<Boolean> {
            Logger2.info(formatLogMessage("调用router方法 link=$linkUri"))

            // The homepage link re-enters router, so it is also subject to the queue and checks.
            if (!isFjshLink(linkUri)) {
                // 如果链接不是我们的,直接进入首页
                return routeToHomepage(activity)
            }
            //创建跳转任务
            synchronized(RouterComponent::class.java) {
                // The check and the set of routing share one lock, so only one caller goes on to
                // start a route.
                if (routing) {
                    Logger2.info(formatLogMessage("加入跳转队列 link=$linkUri"))
                    if (routerQueue.isNotEmpty() && routerQueue[0].link.toString()== linkUri.toString()) {
                        // 如果队列头部的链接和新的链接相同，则返回它的结果
                        return routerQueue[0].liveData
                    }
                    val route = MutableLiveData<Boolean>()
                    routerQueue.add(PendingRoute(WeakReference(activity), linkUri, route,needCheckModule))
                    return route
                } else {
                    routing = true
                }
            }

            //处理跳转
            val data = MutableLiveData<Boolean>()
            Logger2.info(formatLogMessage("执行域名检查"))
            // The host check must pass before the link-mic test and before any route is looked up.
            observeOnce(checkModules(activity, arrayOf<String>("host"))) { defaultCheck ->
                if (!defaultCheck) {
                    Logger2.error(formatLogMessage("域名检查失败"))
                    data.postValue(false)
                    return@observeOnce
                }
                // Refusing posts false to data, which still releases the queue through
                // addSourceToGoNext.
                if (LinkAlertManager.isInLinkMic()) {
                    Logger2.error(formatLogMessage("连麦中禁止统跳, " + getPname(linkUri)))
                    data.postValue(false)
                    return@observeOnce
                }

                Logger2.info(formatLogMessage("开始跳转 activity: "+activity::class.simpleName+" link=$linkUri"))
                observeOnce(goNext(activity, linkUri, needCheckModule)) { goNextResult ->
                    data.postValue(goNextResult)
                }
            }
            // Every result posted to data, false included, reaches goNextLiveData; without this,
            // routing would stay true and every later link would only be queued.
            addSourceToGoNext(data)
            return data
        }

        fun routeByLink(activity: Activity, link: String, needCheckModule: Boolean = true): LiveData<Boolean> {
            val linkUri = Uri.parse(appendScheme2(link))
            return router(activity, linkUri, needCheckModule)
        }

        /**
         * With no HomeActivity alive, the link goes to LauncherActivity in a new task as an
         * ACTION_VIEW intent carrying a ts parameter; otherwise RouterActivity.Launcher receives
         * it.
         */
        fun launchLink(application: Application, link: String, needCheckModule: Boolean = true) {
            val alterLink = appendScheme2(link)
            if (isNoHomeStack()) {
                //后台没有HomeActivity时交给LauncherActivity处理,否则交给RouterActivity
                Logger2.info(formatLogMessage("后台栈 <1 || 执行首页跳转 ==> Launcher"))

                buildIntent(alterLink).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    setClass(application, LauncherActivity::class.java)
                    application.startActivity(this)
                }
            } else {
                RouterActivity.Launcher(application, alterLink, needCheckModule).start()
            }
        }

        /**
         * The intent has no target class; callers set one or let the system resolve the fjsh link.
         */
        fun buildIntent(link: String): Intent {
            val newUri = Uri.parse(appendTimestamp(link))
            return Intent(Intent.ACTION_VIEW, newUri)
        }

        fun routeToHomepage(activity: Activity): LiveData<Boolean> {
            return routeByLink(activity, getRouterPath2("homepage"))
        }


        fun getRouterPath2(pname: String): String {
            return "fjsh://app?pname=${pname}"
        }


        /**
         * Only links starting exactly with "://app?pname=" get the prefix; full URLs and other
         * strings pass through unchanged.
         */
        fun appendScheme2(link: String): String {
            //如果传进来的是 ://app?pname=xxx 的格式,则补全 fjsh 协议头
            return if (!link.startsWith("""://app?pname=""")) {
                link
            } else {
                "fjsh" + link
            }
        }


        fun getHomeUri(): Uri {
            return Uri.parse(getRouterPath2("homepage"))
        }

        fun getPname(linkUri: Uri): String {
            return linkUri.getQueryParameter("pname") ?: linkUri.host ?: ""
        }

        fun getPnameFromUrl(url: String): String {
            val uri = Uri.parse(url)
            return getPname(uri)
        }


        /**
         * Blank input or a link without a usable pname counts as unregistered; the lookup is
         * case-sensitive.
         */
        fun isRegistered(url: String): Boolean {
            if (url.isBlank()) {
                return false
            }
            val pname = getPnameFromUrl(url)
            if (pname.isBlank()) {
                return false
            }
            return routeMap.containsKey(pname)
        }

        /**
         * The scheme is tested first, so getPname never runs for other schemes.
         */
        fun isFjshLink(uri: Uri): Boolean {
            return uri.scheme == "fjsh" && getPname(uri).isNotBlank()
        }

        private fun getBackwardData(): MutableLiveData<Bundle> {
            return backwardLiveData.value
        }

        /**
         * Tab-switch requests for the home page (a Bundle with REQUEST_CODE, TAB and optional SUB_INDEX).
         */
        fun tabSwitchEvent(): MutableLiveData<Bundle> = getBackwardData()

        /**
         * Null values are ignored. The first non-null value is forwarded and the source is removed
         * at once, so each route gives exactly one signal to the queue.
         */
        private fun addSourceToGoNext(data: LiveData<Boolean>) {
            goNextLiveData.addSource(data) {
                it?.let {
                    goNextLiveData.postValue(it)
                    goNextLiveData.removeSource(data)
                }
            }
        }


        /**
         * dataFinishing sits between the route and data: on success the route first finishes the
         * activity, then the result is forwarded. onUriReceived runs before any check. When login
         * is required and checks are allowed, the route's excluded-pages array is used as
         * check-module names, and "all_config" is added if no HomeActivity exists. For example,
         * ["Login"] with no home runs "Login" then "all_config". A failed check posts false
         * straight to data, so finishActivity is skipped.
         */
        private fun startHandleRoute(route: BaseRoute, data: MutableLiveData<Boolean>, needCheckModule: Boolean, activity: Activity, linkUri: Uri) {
            val excludedPages = route.getExcludedPages()

            val dataFinishing = MutableLiveData<Boolean>()
            observeOnce(dataFinishing) {
                if (it) {
                    Logger2.info(formatLogMessage("router 跳转成功"))
                    route.finishActivity(activity)
                } else {
                    Logger2.error(formatLogMessage("router 跳转失败"))
                }
                data.postValue(it)
            }

            route.onUriReceived(linkUri)

            // Read once before the checks; handleRoute gets this value even if the stack changes
            // while checks run.
            val isNoHome = isNoHomeStack()
            if (route.isLoginRequired() && needCheckModule) {
                //路由需要登录权限, 并且允许判断登录
                Logger2.info(formatLogMessage("跳转列表 ${excludedPages.joinToString()}, isNoHome: $isNoHome"))
                observeOnce(
                    if (isNoHome && !excludedPages.contains("all_config")) {
                        checkModules(activity, arrayOf(*excludedPages, "all_config"),linkUri)
                    } else {
                        checkModules(activity, excludedPages,linkUri)
                    }
                ) { check ->
                    if (check) {
                        handleRoute(route, activity, linkUri, dataFinishing,isNoHome)
                    } else {
                        Logger2.error(formatLogMessage("权限检测失败 跳转失败"))
                        data.postValue(false)
                    }
                }
            } else {
                handleRoute(route, activity, linkUri, dataFinishing,isNoHome)
            }
        }


        private fun goNext(activity: Activity, linkUri: Uri, needCheckModule: Boolean): LiveData<Boolean> {
            val data = MutableLiveData<Boolean>()
            Logger2.info(formatLogMessage("进入跳转逻辑"))
            //如果是带有 pname 的链接,则带入默认的路由表中,进行跳转处理

            val pname = getPname(linkUri)

            if (pname.isNotBlank()) {
                val route = routeMap[pname]

                if (route != null) {
                    startHandleRoute(route, data, needCheckModule, activity, linkUri)
                    return data
                }
            }
            Logger2.error(formatLogMessage("pname: $pname 没有注册对应 router"))
            fallbackToHome(activity)

            data.postValue(false)
            return data
        }

        /**
         * This runs while routing is still true, so the homepage request is queued and starts only
         * after the current false result releases the queue.
         */
        private fun fallbackToHome(activity: Activity) {
            if (isNoHomeStack()) {
                Logger2.info(formatLogMessage("后台栈 <1 || 执行首页跳转 ==> 保底"))
                routeToHomepage(activity)
            } else {
                if (activity is LauncherActivity) {
                    activity.finish()
                }
            }
        }

        /**
         * getDefaultPath names another route in routeMap. With no home stack and a default path of
         * "homepage", only the homepage route starts, receives the link and reports true, and
         * route.handle is skipped. Otherwise, a route whose default path is not "homepage" starts
         * that route without a link first, then handles the link itself.
         */
        private fun handleRoute(route: BaseRoute, activity: Activity, linkUri: Uri, data: MutableLiveData<Boolean>, isNoHome: Boolean) {
            val isHome = route.getDefaultPath() == "homepage"
            if (isNoHome && isHome) {
                Logger2.info(formatLogMessage("后台栈 <1 || 执行首页跳转 ==> 进入首页后再跳转"))
                val routeAfterHome = routeMap[route.getDefaultPath()]
                routeAfterHome?.start(activity, linkUri)
                data.postValue(true)
            } else {
                Logger2.info(formatLogMessage("RouterComponent ==> 正常跳转"))
                if (!isHome) {
                    val routeBeforeHome = routeMap[route.getDefaultPath()]
                    routeBeforeHome?.start(activity,null)
                }
                route.handle(activity, linkUri, data)
            }

        }

        /**
         * True when ActivityUtils reports no activities, or none of them is a HomeActivity.
         */
        fun isNoHomeStack(): Boolean {
            val activityList = ActivityUtils.getActivityList()

            if (activityList.isNullOrEmpty()) {
                return true
            }
            return activityList.none { it is HomeActivity }
        }


        /**
         * Modules run one after another and share endCheckResult. A module posts false to mean
         * passed and true to mean blocked. Trace for ["host"]: host posts false, the list is
         * empty, and the overall result is true. An unknown name fails at once before any module
         * runs. The observer returns false while more modules remain and true once the overall
         * result is posted.
         */
        fun checkModules(activity: Activity, modelName: Array<String>, linkUri: Uri? = null): LiveData<Boolean> {
            val checkModelList = mutableListOf<CheckModule>()
            val modelCheckResult = MutableLiveData<Boolean>()
            //检测是否有注册
            for (tem in modelName) {
                val checkModel = checkModelMap[tem]
                if (null == checkModel) {
                    Logger2.error(formatLogMessage("$tem may not register"))
                    modelCheckResult.postValue(false)
                    return modelCheckResult
                } else {
                    checkModelList.add(checkModel)
                }
            }

            val endCheckResult = MutableLiveData<Boolean>()

            observeUntil(endCheckResult) { stepResult ->
                    if (!stepResult && checkModelList.isNotEmpty()) {
                        //某一项结果没有通过检测并且后面还有检测,执行下一项
                        moduleDoNext(checkModelList, activity, linkUri, endCheckResult)
                        return@observeUntil false
                    } else if (stepResult) {
                        Logger2.error(formatLogMessage("权限检测失败"))
                        modelCheckResult.postValue(false)
                    } else {
                        Logger2.info(formatLogMessage("权限检测完成"))
                        modelCheckResult.postValue(true)
                    }
                    return@observeUntil true
                }

            //默认执行第一项
            moduleDoNext(checkModelList, activity, linkUri, endCheckResult)
            return modelCheckResult
        }

        /**
         * Removing the head here is what advances the sequence; each module receives the shared
         * LiveData to post its step result.
         */
        private fun moduleDoNext(checkModelList: MutableList<CheckModule>, activity: Activity, linkUri: Uri?, check: MutableLiveData<Boolean>) {
            if (checkModelList.isEmpty()) {
                Logger2.error(formatLogMessage("moduleDoNext List can`t be empty"))
                return
            }
            val checkModel = checkModelList.removeAt(0)

            if (checkModel is CheckModule) {
                Logger2.info(formatLogMessage("执行下一步 checkModel:${checkModel.moduleName}"))
                checkModel.check(activity, check, linkUri)
            }
        }

        private fun appendTimestamp(link: String): String = when {
            link.contains("&ts=") -> link
            link.contains("?") -> "$link&ts=${System.currentTimeMillis()}"
            else -> "$link?ts=${System.currentTimeMillis()}"
        }

        /**
         * Wraps the "bringToFront" fjsh link, with a ts parameter, in an activity PendingIntent
         * using request code 0 and FLAG_UPDATE_CURRENT.
         */
        fun createBringToFrontIntent(context: Context): PendingIntent {
            val routeLink = getRouterPath2("bringToFront")
            val bringToFrontIntent = buildIntent(routeLink)
            return PendingIntent.getActivity(context, 0, bringToFrontIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }



    /**
     * Both tables are static companion maps, so they must be filled before any router call can
     * find a module or route.
     */
    override fun onCreate(application: Application) {
        initCheckModule()
        initRoute()
    }


    /**
     * These keys are the names checkModules and startHandleRoute look up; "host" is required by
     * every router call.
     */
    private fun initCheckModule() {
        RouterComponent.registerCheckModule("host", HostCheckModule())
        RouterComponent.registerCheckModule("Login", LoginCheckModule())
        RouterComponent.registerCheckModule("info_complete", CompleteInfoCheckModule())
        RouterComponent.registerCheckModule("all_config", AllConfigModule())
    }

    /**
     * The keys are pnames matched case-sensitively, so a link must use "headFrame", "goTaskCenter"
     * and the others exactly as written here.
     */
    private fun initRoute() {
        RouterComponent.registerRoute("zmxy", ZmxyRoute())
        RouterComponent.registerRoute("verify", UserVerifyRoute())
        RouterComponent.registerRoute("charge", ChargeRoute())
        RouterComponent.registerRoute("homepage", HomepageRoute())
        RouterComponent.registerRoute("hometab", HomeTabRoute())
        RouterComponent.registerRoute("intimacyuser", IntimacyUserRoute())
        RouterComponent.registerRoute("seenme", SeenMeRoute())
        RouterComponent.registerRoute("onlinenotice", OnlineNoticeRoute())
        RouterComponent.registerRoute("message", MessageListRoute())
        RouterComponent.registerRoute("videocall", VideoCallRoute())
        RouterComponent.registerRoute("userpage", UserPageRoute())
        RouterComponent.registerRoute("editinfo", EditInfoRoute())
        RouterComponent.registerRoute("editquickreply", EditQuickReplyRoute())
        RouterComponent.registerRoute("createvoicecard", VoiceCardRoute())
        RouterComponent.registerRoute("headFrame", HeadFrameRoute())
        RouterComponent.registerRoute("setting", SettingRoute())
        RouterComponent.registerRoute("web", WebRoute())
        RouterComponent.registerRoute("goTaskCenter", TaskCenterRoute())
        RouterComponent.registerRoute("chatInvite", ChatInviteRoute())
        RouterComponent.registerRoute("audiomatch", AudioMatchRoute())
        RouterComponent.registerRoute("videomatch", VideoMatchRoute())
        RouterComponent.registerRoute("DialogActivity", DialogRoute())
        RouterComponent.registerRoute("userCallBack", UserCallbackRoute())
        RouterComponent.registerRoute("uploadlog", UploadLogRoute())
        RouterComponent.registerRoute("customer_gift", CustomerGiftRoute())

        RouterComponent.registerRoute("loveletter", LoveLetterRoute())

        RouterComponent.registerRoute("goldenKF", GoldenKfRoute())
        RouterComponent.registerRoute("adddynamic", AddDynamicRoute())
        RouterComponent.registerRoute("feeSetting", FeeSettingRoute())
    }
}
