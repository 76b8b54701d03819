package component

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration

/**
 * Base of the components that ComponentCenter walks through the application's phases: attach
 * (initContext), create (onAppCreate), ready (onAppStart), start-up, privacy consent, login and
 * logout. ComponentCenter also registers each enabled component as the application's
 * ComponentCallbacks2, so onTrimMemory / onLowMemory / onConfigurationChanged reach it.
 *
 * Components name their hooks in several ways (onAppCreate, onApplicationCreate, onCreate,
 * initApp, ...); each phase calls every name given to it, so a component overrides the one it
 * uses.
 */
abstract class AppComponent : ComponentCallbacks2 {

    open val isEnabled: Boolean
        get() = true

    /* ---------------- attach ---------------- */
    open fun initContext(context: Context) {
        attach(context)
        attachContext(context)
        onAttach(context)
        attachBaseContext(context)
    }

    open fun attach(context: Context) {}
    open fun attachContext(context: Context) {}
    open fun onAttach(context: Context) {}
    open fun attachBaseContext(context: Context) {}

    /* ---------------- create ---------------- */
    open fun onAppCreate(application: Application) {
        onApplicationCreate(application)
        onCreate(application)
        initApp(application)
        init(application)
        onAppCreated(application)
        onPreInit(application)
        onInit(application)
    }

    open fun onApplicationCreate(application: Application) {}
    open fun onCreate(application: Application) {}
    open fun initApp(application: Application) {}
    open fun init(application: Application) {}
    open fun onAppCreated(application: Application) {}
    open fun onPreInit(application: Application) {}
    open fun onInit(application: Application) {}

    /* ---------------- ready ---------------- */
    open fun onAppStart(application: Application) {
        onAppReady(application)
        onApplicationReady(application)
        onAppStart()
        onPostInit()
        reportExposure()
    }

    open fun onAppReady(application: Application) {}
    open fun onApplicationReady(application: Application) {}
    open fun onAppStart() {}
    open fun onPostInit() {}
    open fun reportExposure() {}

    /* ---------------- start-up ---------------- */
    open fun onStartUp() {}
    open fun onAppStartUp() {}

    /** Re-runs of a failed or reset start; nothing in the app asks for them yet. */
    open fun onRetry(times: Int) {}
    open fun onRestart() {}
    open fun onReload() {}
    open fun onTerminate() {}

    /** The app coming to the front / being stopped; nothing in the app reports them yet. */
    open fun onStart() {}
    open fun onStop() {}

    /** Sessions of use (foreground periods); nothing in the app counts them yet. */
    open fun onSessionStart(sessionCount: Int) {}
    open fun onSessionEnd(sessionCount: Int) {}

    /* ---------------- privacy ---------------- */
    open fun onUserAgreePrivacy() {
        onPrivacyAgreed()
        registerWirelessReceiver()
    }

    open fun onPrivacyAgreed() {}
    open fun registerWirelessReceiver() {}
    open fun onUserDisAgreePrivacy() {}

    /* ---------------- account ---------------- */
    open fun onLogin(uid: Int) {
        onUserLogin(uid)
        onUserChanged(uid)
    }

    open fun onLogout(uid: Int) {
        onUserLogout(uid)
        onUserChanged(uid)
        onDismiss(uid)
    }

    open fun onUserLogin(uid: Int) {}
    open fun onUserLogout(uid: Int) {}
    open fun onUserChanged(type: Int) {}
    open fun onDismiss(type: Int) {}

    /* ---------------- memory ---------------- */
    open fun onAppLowMemory() {}

    override fun onTrimMemory(level: Int) {}
    override fun onLowMemory() {}
    override fun onConfigurationChanged(newConfig: Configuration) {}
}
