/*
 * Sets up app performance monitoring. On app creation it builds settings with the SLA and lag
 * plugins added, then starts monitoring with a dedicated OkHttp client whose interceptor is given
 * AtomManager's common params; a retry only restarts the plugins.
 */
package com.teltario.fjsh.base

import android.app.Application
import app.atom.AtomManager
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.networkretrofit.HttpClientFactory
import com.teltario.fjsh.networkretrofit.interceptor.AtomParamIntercept
import com.galleza.common.apm.apmcore.AppDataAccessor
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.addPlugin
import com.galleza.common.apm.apmcore.createApmSettings
import com.galleza.common.apm.apmcore.initApm
import com.galleza.common.apm.apmlag.ApmLagPlugin
import com.galleza.common.apm.apmsla.SlaPlugin
import com.quavatro.ingkee.mechanism.user.LoginManager
import component.AppComponent
import okhttp3.OkHttpClient
import tech.fenmeria.config.InkeConfig

object ApmComponent : AppComponent() {
    override fun onAppCreated(application: Application) {
        initApm(application)
    }

    /**
     * A retry restarts the plugins only; the settings built in initApm are not rebuilt.
     */
    override fun onRetry(times: Int) {
        IKApm.startPlugins()
    }

    fun createApmOkhttp(): OkHttpClient {
        val builder = HttpClientFactory.createClientBuilder()
        // Passes a lambda rather than the params, so commonParams is read whenever the interceptor
        // invokes it, not when the client is built.
        builder.addInterceptor(AtomParamIntercept { AtomManager.commonParams })
        return builder.build()
    }

    fun initApm(application: Application) {
        // LauncherActivity is the only activity class passed in the list, and the test-environment
        // flag is read once, at init time.
        val settings = createApmSettings(
                "fjsh",
                InkeConfig.useTestEnv(),
                ApmUserInfoProvider(),
                listOf(LauncherActivity::class.java),
                "523840",
            )
            .addPlugin(SlaPlugin())
            .addPlugin(ApmLagPlugin())

        settings.initApm(
            application,
            createApmOkhttp()
        )
    }

    class ApmUserInfoProvider : AppDataAccessor {
        override fun getUserId(): Long? {
            // Always returns a non-null Long, despite the nullable return type.
            return LoginManager.getUid().toLong()
        }
    }
}
