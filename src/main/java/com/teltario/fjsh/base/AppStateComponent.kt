/*
 * Tracks whether the app is in the foreground by counting started activities, and counts the
 * activity stack through created and destroyed callbacks. It also keeps the resumed activity and
 * the visible HomeActivity. The object is its own LifecycleOwner: the registry moves to STARTED on
 * entering the foreground and to CREATED on leaving it, so lifecycleScope follows the whole app.
 * attachContext sets INITIALIZED, initApp registers the callbacks and the bring_to_front receiver,
 * onStart may start the foreground service, and onStop destroys the lifecycle and unregisters the
 * receiver, so that call order is needed.
 */
package com.teltario.fjsh.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.CommonForegroundService
import com.teltario.fjsh.GlobalSettingManager
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.ImComponent
import com.teltario.fjsh.link.ActivityInstanceHolder
import com.teltario.fjsh.util.getActivityStatusBarHeight
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.ingkee.photoselector.album.PhotoSelectorActivity
import com.quavatro.ingkee.photoselector.camerax.CameraXActivity
import component.AppComponent
import app.device.AppContext
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger2

/**
 * 监听应用的前后台回调
 */
object AppStateComponent : AppComponent(), LifecycleOwner {

    /**
     * Set on each resume, and cleared on pause only when the pausing activity is still the stored
     * one, so a newer resume that arrives before the older pause is not wiped.
     */
    @SuppressLint("StaticFieldLeak")
    @get:JvmName("currentActivityValue")
    var currentActivity: Activity? = null
    //前后台状态：后台-1 / 初始0 / 前台1
    @get:JvmName("foregroundStateValue")
    val foregroundState = MutableLiveData<Int>(0)

    /** The object itself, for the callers that reach it through `instance`. */
    @JvmField
    val instance: AppStateComponent = this

    /* The same state under the other names callers use. */
    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivity

    /** The resumed activity, else the top of the activity stack. */
    val topActivity: Activity?
        get() = currentActivity ?: ActivityUtils.getTopActivity()

    /**
     * This getter and getActivityStateLiveData hand out the same LiveData instance.
     */
    @JvmStatic
    fun getForegroundState(): MutableLiveData<Int> = foregroundState

    @JvmStatic
    fun getActivityStateLiveData(): MutableLiveData<Int> = foregroundState

    /**
     * Holds a weak reference that is posted when HomeActivity resumes and set back to null when it
     * stops.
     */
    @JvmStatic
    fun getHomeActivityState(): MutableLiveData<WeakReference<HomeActivity>?> = homeActivityState

    /**
     * Tied to the registry, so its coroutines are cancelled once onStop moves the lifecycle to
     * DESTROYED.
     */
    @JvmStatic
    fun getLifecycleScope(): LifecycleCoroutineScope = lifecycleScope

    @get:JvmName("appScopeValue")
    val appScope: LifecycleCoroutineScope
        get() = lifecycleScope

    @JvmStatic
    fun getAppScope(): LifecycleCoroutineScope = lifecycleScope

    @JvmStatic
    fun getAppContext(): Context = AppContext.getAppContext()

    @JvmStatic
    fun isAppInBackground(): Boolean = isBackground

    /**
     * Uses start = false, so on API 26/27 the service starts at once instead of after the 10 s
     * delay.
     */
    fun startForegroundService() = startForegroundService2()

    /**
     * Set only when startForegroundService2 passes its checks; both the delayed start and
     * stopForegroundService reuse the last intent.
     */
    private var serviceIntent: Intent? = null

    @get:JvmName("homeActivityStateValue")
    val homeActivityState = MutableLiveData<WeakReference<HomeActivity>?>(null)

    /**
     * The initial value 0 does not count as background, only -1 does. Values are set with
     * postValue, so this can lag until the main thread runs the post.
     */
    @JvmStatic
    val isBackground: Boolean
        get() = foregroundState.value == -1

    // Activity 栈为空（处于后台 or 进程结束）
    val isActivityStackEmpty: Boolean
        get() = AppStateComponent.activityCount.get() <= 0


    /**
     * Created minus destroyed activities, which is separate from the started count kept in the
     * callbacks.
     */
    private val activityCount = AtomicInteger(0)

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Needs the isJiaBai check to be false, a logged-in user and the hold switch on. Below API 26
     * it uses startService. With start = true on API 26/27 the start is deferred by 10 s.
     * Otherwise it calls startForegroundService immediately. For example, onStart on API 27 defers
     * the start, while onStart on API 30 starts right away.
     */
    fun startForegroundService2(start: Boolean = false) {
        try {
            if (!AppConfigManager.isJiaBai() && UserManager.getInstance().isLogin() && GlobalSettingManager.isAppHoldSwitchOn) {
                serviceIntent = Intent(
                    AppContext.getContext(),
                    CommonForegroundService::class.java
                )
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    AppContext.getContext().startService(serviceIntent)
                } else {
                    if (start && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                        // API 26/27 下延迟 10 秒启动，仅在仍处于前台时执行
                        mainHandler.removeCallbacksAndMessages(null)
                        mainHandler.postDelayed(Runnable{ startForegroundIfVisible() }, 10000L)
                    } else {
                        AppContext.getContext().startForegroundService(serviceIntent)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Checks the foreground state when the delayed runnable fires, not when it was posted, so a
     * user who left within the 10 s gets no start.
     */
    fun startForegroundIfVisible() {
        //仅前台时启动
        if (foregroundState.value == 1) {
            AppContext.getContext().startForegroundService(serviceIntent)
        }
    }

    /**
     * Cancels a pending delayed start first, so the service is not started again after being
     * stopped.
     */
    fun stopForegroundService() {
        mainHandler.removeCallbacksAndMessages(null)
        serviceIntent?.let { AppContext.getContext().stopService(it) }
    }

    /**
     * The property at the bottom reads this during object construction, so this one must stay
     * declared above it.
     */
    private val lazyLifecycle = lazy { LifecycleRegistry(this) }

    fun getRegistry() = lazyLifecycle.value

    override fun attachContext(context: Context) {
        getRegistry().currentState = Lifecycle.State.INITIALIZED
    }

    /**
     * Callbacks registered here only count activities created after registration.
     */
    override fun initApp(application: Application) {
        ActivityInstanceHolder.register()
        // 统一每个Activity的初始状态栏样式和样式逻辑（BaseActivity除外，各自使用）
        application.registerActivityLifecycleCallbacks(ActivityStateCallbacks())
        val filter = IntentFilter()
        filter.addAction("com.teltario.fjsh.bring_to_front")
        application.registerReceiver(bringToFrontReceiver, filter)
    }

    //统一PhotoSelectorActivity和CameraXActivity的状态栏样式
    private class ImmerseConfig(
        val background: Int, //0不设置
        val needPadding: Boolean,
        val isDarkFont: Boolean,
    ) {
        /**
         * Lazily built single instances, shared by every matching activity.
         */
        companion object {
            val defaultConfig = lazy {
                ImmerseConfig(
                    com.teltario.fjsh.R.color.business_global_title_bg,
                    true,
                    true,
                )
            }
            val cameraXConfig = lazy {
                ImmerseConfig(
                    0,
                    false,
                    true,
                )
            }
        }
    }

    /**
     * BaseActivity is checked first, so an activity that is also a BaseActivity gets null even if
     * it matches a later type.
     */
    private fun getImmerseConfigFor(act: Activity): ImmerseConfig? {
        if (act is BaseActivity) {
            return null
        } else if (act is PhotoSelectorActivity) {
            return ImmerseConfig.defaultConfig.value
        } else if (act is CameraXActivity) {
            return ImmerseConfig.cameraXConfig.value
        }
        return null
    }

    /**
     * 通过已启动的Activity计数判断APP前后台，并统计Activity栈数量
     */
    private class ActivityStateCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Started minus stopped activities. When moving between activities, B starts (1→2) before
         * A stops (2→1), so no background switch is reported.
         */
        private val startedCount: AtomicInteger = AtomicInteger(0)
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            getImmerseConfigFor(activity)?.apply {
                try {
                    val contentView = activity.window.decorView
                    // A value of 0, as in cameraXConfig, leaves the decor background unchanged.
                    if (background > 0) {
                        contentView.setBackgroundResource(background)
                    }
                    // Pads the decor view down by the status bar height when needPadding is set;
                    // otherwise the top padding is reset to 0.
                    contentView.setPadding(0, if (needPadding) activity.getActivityStatusBarHeight() else 0, 0, 0)
                    ImmersionBar.with(activity, false).apply {
                        statusBarDarkFont(isDarkFont)
                        init()
                    }
                } catch (e: Exception) {
                }
            }
            // The try/catch sits inside apply, so counting still happens even if styling throws.
            val count = activityCount.incrementAndGet()
            Logger2.logWithTag("AppStateComponent", "$activity 入栈 -> 栈数量：$count")
        }

        override fun onActivityStarted(activity: Activity) {
            //如果原值是0说明回到前台了
            if (startedCount.getAndIncrement() == 0) {
                foregroundState.postValue(1)
                getRegistry().currentState = Lifecycle.State.STARTED
                Logger2.logWithTag("AppStateComponent", "回到前台：activity=$activity")
                ImComponent.scheduleCheckReportKeepAlive(1)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
            if (activity is HomeActivity) {
                homeActivityState.postValue(WeakReference(activity))
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (currentActivity == activity) {
                currentActivity = null
            }
        }

        override fun onActivityStopped(activity: Activity) {
            //如果是0说明退到后台了
            if (startedCount.decrementAndGet() == 0) {
                foregroundState.postValue(-1)
                getRegistry().currentState = Lifecycle.State.CREATED
                Logger2.logWithTag("AppStateComponent", "退到后台：最后activity=$activity")
            }
            if (activity is HomeActivity) {
                homeActivityState.postValue(null)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            val count = activityCount.decrementAndGet()
            Logger2.logWithTag("AppStateComponent", "$activity 出栈 -> 栈数量：$count")
        }
    }


    override fun onStart() {
        startForegroundService2(true)
    }

    override fun onStop() {
        // DESTROYED cancels lifecycleScope. The receiver registered in initApp is released here.
        getRegistry().currentState = Lifecycle.State.DESTROYED
        AppContext.getContext().unregisterReceiver(bringToFrontReceiver)
    }

    override fun getLifecycle(): Lifecycle {
        return getRegistry()
    }

    // 收到 bring_to_front 广播时将本应用的任务切回前台
    private val bringToFrontReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger2.log("AppStateComponent.onReceive():" + intent?.action)
            // Returns without action when the context is null.
            context ?: return
            when {
                intent?.action == "com.teltario.fjsh.bring_to_front" -> moveTaskToFront(context)
            }
        }
    }

    private fun moveTaskToFront(context: Context) {
        Logger2.log("AppStateComponent.bringToFront()")
        // Scans up to 10 running tasks. The first task whose top activity belongs to this package
        // has that activity's class relaunched with SINGLE_TOP and NEW_TASK, which brings the
        // existing task forward instead of stacking a new copy. return@let stops after the first
        // match.
        context.getSystemService(Context.ACTIVITY_SERVICE).let { am ->
            val tasks = (am as ActivityManager).getRunningTasks(10)
            tasks?.forEach { task ->
                if (task.topActivity?.packageName == context.packageName) {
                    return@let task.topActivity?.let {
                        val clz = Class.forName(it.className)

                        try {
                            Intent(context, clz).apply {
                                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            }.also {
                                context.startActivity(it)
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Initialized while the object is constructed; lifecycle goes through getRegistry, so
     * lazyLifecycle must already be set by then.
     */
    @get:JvmName("lifecycleScopeValue")
    val lifecycleScope = lifecycle.coroutineScope
}
