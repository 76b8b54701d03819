/*
 * Sets up the app's HTTP clients at lifecycle points and keeps Retrofit's hosts in step with
 * dynamically resolved domains. onAppCreate builds a DNS-resolving client, stored in OkHttpHolder
 * and IKNetworkManager, where the tracker and analytics providers later fetch it. It then builds a
 * second, interceptor-laden client that DynamicDomain and RetrofitManager share. changeHost2
 * pushes the API and upload URLs to RetrofitManager only once DynamicDomain reports ready, so it
 * is called again from the ready phase, both privacy answers, domain updates and handleHostError.
 * Analytics switches are set from the stored privacy consent each time they initialise.
 */
package com.teltario.fjsh.networkretrofit

import android.app.Application
import app.atom.AtomManager
import app.atom.AtomParams
import app.device.AppContext
import appurls.OkHttpHolder
import appurls.ProxyConfigurer
import appurls.UrlConfig
import com.teltario.fjsh.base.ComponentCenter
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.login.ActLoginExpire
import com.teltario.fjsh.networkretrofit.interceptor.ApiBlockIntercept
import com.teltario.fjsh.networkretrofit.interceptor.AtomParamIntercept
import com.teltario.fjsh.networkretrofit.interceptor.ChangePayHostIntercept
import com.teltario.fjsh.networkretrofit.interceptor.NetworkLogIntercept
import com.teltario.fjsh.networkretrofit.interceptor.SmidCheckIntercept
import com.teltario.fjsh.update.AppUpdateUtils
import com.teltario.fjsh.util.toJson2
import com.github.jalravia.Tracker
import com.github.jalravia.TrackerInfo
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmsla.SlaInterceptor
import com.galleza.common.dynamicdomain.DomainUpdateListener
import com.galleza.common.dynamicdomain.DynamicDomain
import com.cynorex.network.BaseModel
import com.cynorex.network.InterceptStrategy
import com.cynorex.network.RetrofitManager
import com.cynorex.network.createHttpClient
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.LoginManager
import component.AppComponent
import dns.DnsResolver
import httpclient.ClientBuilder
import netevent.EventListeners
import netinit.NetworkInit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import process.ProcessControl
import reporting.ClientInfo
import reporting.ScaleMatrixCalculator
import smartdns.SmartDnsConfig
import tech.fenmeria.config.InkeConfig
import tech.fenmeria.network.IKNetworkManager
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * Registered as a DynamicDomain listener in onAppCreate and removed in onTerminate.
 */
class NetworkComponent : AppComponent(), DomainUpdateListener {

    override fun onDomainsUpdated(newDomains: Map<String, String>) {
        // Refreshed domains replace the hosts Retrofit, the pay domain and APM were given earlier.
        changeHost2()
    }

    // Both parents declare these (app foreground and domain refresh); neither needs work here.
    override fun onStart() = super<AppComponent>.onStart()

    override fun onStop() = super<AppComponent>.onStop()

    override fun onAppCreate(application: Application) {
        // The holder is filled before initTracker installs providers whose getOkHttpClient reads
        // it.
        val okHttpClient = buildDnsClient()
        OkHttpHolder.setClient(okHttpClient)
        IKNetworkManager.getInstance().setOkHttpClient(okHttpClient)

        // One client instance serves both DynamicDomain and Retrofit, so both share its
        // interceptors and DNS setup.
        val client = createClient(application)
        DynamicDomain.init(application, InkeConfig.useTestEnv(), client)
        // Added only after init, so updates can arrive once DynamicDomain holds its client.
        DynamicDomain.addListener(this)

        initRetrofit(client)

        initNetworkLibs(application)
        initTracker(application)
    }

    override fun onAppReady(application: Application) {
        if (KvUtils.isPrivacyAgreed()) {
            initAnalytics(application)
        }

        // Runs on each intercepted result; any BaseModel with errorCode 604 opens ActLoginExpire
        // on the application context, and other results pass untouched.
        InterceptStrategy.interceptors.add { t: Any? ->
            if (t is BaseModel<*>) {
                if (t.errorCode == 604) {
                    val app: Application = AppContext.getApplication()
                    ActLoginExpire.Builder(app, null).show()
                }
            }
            false
        }

        // A no-op if domains are not ready yet; the listener then applies them when they arrive.
        changeHost2()
        AppUpdateUtils.initUpdater(application)

        registerUidListener()
    }

    override fun onTerminate() {
        DynamicDomain.removeListener(this)
    }

    override fun onStartUp() {
        val app: Application = AppContext.getApplication()
        // Unlike onAppReady, this runs without checking consent; initAnalytics reads consent
        // itself and sets the enabled flags from it.
        initAnalytics(app)
    }

    override fun onUserAgreePrivacy() {
        // Consent may arrive after the ready-phase attempt, so hosts are applied again here.
        changeHost2()
    }

    // A refused privacy dialog opens Home as a visitor, without the ready phase: its requests need the hosts too.
    override fun onUserDisAgreePrivacy() {
        changeHost2()
    }

    fun buildClient(app: Application, builder: OkHttpClient.Builder): OkHttpClient {
        // OkHttp runs application interceptors in the order added, so the pay-host change runs
        // first and the test-only body logger, added after these, sees the request as the others
        // left it.
        builder
                .addInterceptor(ChangePayHostIntercept())
                .addInterceptor(ApiBlockIntercept())
                .addInterceptor(AtomParamIntercept { AtomParams.getParams() })
                .addInterceptor(SmidCheckIntercept())
                .addInterceptor(SlaInterceptor)

        if (InkeConfig.isTestFlavor) {
            val httpLogInterceptor = HttpLoggingInterceptor(OkHttpLogger())
            httpLogInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(httpLogInterceptor)
        }
        builder.eventListenerFactory(EventListeners.FACTORY)

        // The DNS config URL is handed over as a lambda, so it is read only when ClientBuilder
        // calls it.
        return ClientBuilder.build(app, builder) { HttpClientFactory.getDnsConfigUrl() }
    }

    fun createClient(app: Application): OkHttpClient {
        val okHttpClient: OkHttpClient

        // Test builds route a fresh builder through createHttpClient, whose block applies
        // buildClient.
        if (InkeConfig.isTestFlavor) {
            okHttpClient = createHttpClient(OkHttpClient.Builder()) {
                buildClient(app, it)
            }
        } else {
            // Release builds use 10 s connect, 20 s read and write timeouts and bypass any system
            // proxy.
            val builder = OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .writeTimeout(20000, TimeUnit.MILLISECONDS)
                .proxy(Proxy.NO_PROXY)
            okHttpClient = buildClient(app, builder)
        }

        return okHttpClient
    }

    fun buildDnsClient(): OkHttpClient {
        // Carries only logging, SLA and DnsResolver, none of buildClient's request-rewriting
        // interceptors.
        return HttpClientFactory.createClientBuilder()
            .addInterceptor(NetworkLogIntercept())
            .addInterceptor(SlaInterceptor)
            .dns(DnsResolver())
            .build()
    }

    fun initNetworkLibs(application: Application) {
        val smartDnsConfig = SmartDnsConfig.Builder()
        // The smart-DNS socket client keeps at most one idle connection for one minute and allows
        // 1 min reads and writes.
        val smartSocketClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .connectionPool(ConnectionPool(1, 1, TimeUnit.MINUTES))
            .retryOnConnectionFailure(true)
        // The proxy is applied to the builder before it is handed over unbuilt, so the settings
        // and proxy go in together.
        ProxyConfigurer.applyProxy(smartSocketClient)
        smartDnsConfig.okHttpBuilder(smartSocketClient)

        val networkInit = NetworkInit.Builder(application)
                .smartDnsConfig(smartDnsConfig)
                .build()
        NetworkInit.init(networkInit)

        ProcessControl.setMode(3)
    }

    fun initTracker(application: Application) {
        Tracker.setInfoProvider(TrackerInfoProvider())
    }

    fun initRetrofit(client: OkHttpClient) {
        RetrofitManager.apply {
            // Always returns the same client passed in from onAppCreate.
            setClientProvider { client }
            setErrorHandler { }
            // Responses that are neither model type count as successful
            setSuccessChecker { t ->
                when (t) {
                    is BaseModel<*> -> t.errorCode == 0
                    is tech.fenmeria.network.model.BaseModel -> t.dm_error == 0
                    else -> true
                }
            }
        }
    }

    fun initAnalytics(application: Application) {
        // Consent is read fresh on each call, so a second call after agreement switches the
        // calculator and tracker on.
        val permitted = KvUtils.isPrivacyAgreed()

        // The enabled flag is set before init, so init runs with the current consent already
        // applied.
        ScaleMatrixCalculator.getInstance().setEnabled(permitted)
        ScaleMatrixCalculator.getInstance()
                .init(application, ClientInfoProvider())
        Tracker.setEnabled(permitted)
    }

    fun registerUidListener() {
        AtomManager.getInstance().addCallback(UidSmidListener())
    }

    class OkHttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            ComponentCenter.logDebug("okHttp: $message")
        }
    }

    class ClientInfoProvider : ClientInfo {
        override fun getUid(): String {
            return LoginManager.getUid().toString()
        }

        override fun getChannel(): String {
            return "xq"
        }

        override fun getLogUploadUrl(): String? {
            return UrlConfig.getLogUploadUrl()
        }

        override fun getOkHttpClient(): OkHttpClient {
            return OkHttpHolder.getClient()
        }

        override fun isTestEnv(): Boolean {
            return InkeConfig.useTestEnv()
        }
    }

    class UidSmidListener : AtomManager.Callback2 {
        /**
         * Seeded from the current atom model, so a callback repeating the present uid or smid is
         * ignored.
         */
        var uid: String = AtomManager.getInstance().atomModel.uid
        var smid: String = AtomManager.getInstance().atomModel.smid
        override fun onSmid(smid: String) {
            // Blank values and repeats are dropped; e.g. smid "a" then "a" does nothing, while "b"
            // is stored and tracking is disabled once.
            if (smid.isBlank() || this.smid == smid) {
                return
            }
            this.smid = smid
            Tracker.disableInsideTrack()
        }

        override fun onUidChanged(uid: String?) {
            // Null or empty uids and repeats are dropped; a new uid such as "200" after "100" is
            // stored and disables inside tracking.
            if (uid.isNullOrEmpty() || this.uid == uid) {
                return
            }
            this.uid = uid
            Tracker.disableInsideTrack()
        }
    }

    class TrackerInfoProvider : TrackerInfo {
        override fun getUid(): String {
            return LoginManager.getUid().toString()
        }

        override fun getOaid(): String {
            return getAtomOaid()
        }

        override fun getChannel(): String {
            return "xq"
        }

        override fun getCc(): String {
            return UrlConfig.getTrackingUrl()
        }

        override fun getOkHttpClient(): OkHttpClient {
            return OkHttpHolder.getClient()
        }

        override fun encryptValue(value: Any): String {
            // Returns the value serialized by toJson2.
            return value.toJson2()
        }
    }

    companion object {

        /**
         * Logs the ready flag on each attempt and returns early when not ready; otherwise maps
         * "App" and "Upload" to their URLs, then refreshes the pay domain and APM business host.
         */
        private fun changeHost2() {
            val ready = DynamicDomain.isDomainReady()
            ComponentCenter.logInfo(formatLogMessage("changeHost():$ready"))
            if (!ready) return
            val retrofit = RetrofitManager
            val config = UrlConfig
            retrofit.changeHost(mapOf("App" to config.getApiBaseUrl(), "Upload" to config.getUploadUrl()), "App")
            config.refreshPayDomain()
            IKApm.setBusinessHost(config.getApiBaseUrl())
        }

        fun handleHostError(e: Exception) {
            // Only an IllegalStateException whose message contains "please invoke changeHost"
            // retries; other errors are ignored, and the retry still waits for ready domains.
            if (e is IllegalStateException && e.message?.contains("please invoke changeHost") == true) {
                changeHost2()
            }
        }
    }
}
