/*
 * Runs the app's setup work at each start-up phase. attachBaseContext installs Rx hooks.
 * onPreInit, and later onPrivacyAgreed, start the LinkedME deep-link SDK. onInit starts network
 * checks, cache work, the SVGA loader factory and the heartbeat. onPostInit runs the app-wide
 * install step. Most steps are limited to the main process. The LinkedME start in onPreInit and
 * the cache check in onInit also wait for privacy consent; when consent comes later,
 * onPrivacyAgreed starts LinkedME.
 */
package com.teltario.fjsh.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.device.AppContext;

import heartbeat.Heartbeat;
import app.log.heartbeat.NetworkCheckTimer;

import com.teltario.fjsh.linkedme.LinkedMEProcessor;
import com.teltario.fjsh.linkedme.LinkedMESchemaActivity;
import com.teltario.fjsh.player.SVCacheManager;
import com.galleza.svgaplayer.SvgaLoader;
import com.galleza.svgaplayer.SvgaLoaders;
import com.galleza.svgaplayer.util.CacheUtils;
import com.galleza.svgaplayer.util.HeaderInterceptor;
import com.galleza.svgaplayer.util.HttpClients;
import com.quavatro.ingkee.common.storage.KvUtils;
import com.quavatro.ingkee.mechanism.user.UserManager;
import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.callback.LMDLResultListener;
import com.microquation.linkedme.android.log.LMErrorCode;
import com.microquation.linkedme.android.util.LinkProperties;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import tech.fenmeria.config.InkeConfig;

import component.AppComponent;

import init.AppInit;

import app.runtime.ProcessUtils;
import app.runtime.RxHooks;

import logging.Logger2;

/**
 * 在 {Application} 的相应阶段初始域相应组件
 */

public class AppInitializer extends AppComponent {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void attachBaseContext(Context base) {
        RxHooks.onAttachBaseContext();
    }

    @Override
    public void onPreInit(Application app) {
        if (ProcessUtils.isMainProcess() && KvUtils.INSTANCE.isPrivacyAgreed()) {
            initLinkedMe();
        }
    }

    @Override
    public void onInit(Application app) {
        if (ProcessUtils.isMainProcess()) {
            NetworkCheckTimer.INSTANCE.restart();
            SVCacheManager.INSTANCE.startWork();
            initSvgaLoader();
            if (KvUtils.INSTANCE.isPrivacyAgreed()) {
                new ByteDanceSDK().checkCache();
            }
        }
        // Outside the main-process check, so the heartbeat starts in every process that runs
        // onInit.
        Heartbeat.start(0);
    }

    @Override
    public void onPostInit() {
        if (ProcessUtils.isMainProcess()) {
            AppInit.install(AppContext.getApplication());
        }
    }

    @Override
    public void onPrivacyAgreed() {
        initLinkedMe();
    }

    public final void initSvgaLoader() {
        // Only the factory is registered here; createSvgaLoader runs each time SvgaLoaders invokes
        // it, not at this point.
        SvgaLoaders.setLoaderFactory(AppInitializer::createSvgaLoader);
    }

    public static SvgaLoader createSvgaLoader() {
        Context context = AppContext.getContext();
        // The client is passed as a supplier, so createOkHttpClient runs only when the loader asks
        // for a client rather than when the loader is built.
        return new SvgaLoader.Builder(context).okHttpClient(() -> createOkHttpClient(context)).build();
    }

    public static OkHttpClient createOkHttpClient(Context context) {
        try {
            File cacheDir = CacheUtils.INSTANCE.getCacheDir(context);
            // A maximum size of Long.MAX_VALUE means the disk cache is in practice never trimmed
            // for size.
            Cache cache = new Cache(cacheDir, Long.MAX_VALUE);
            // 365 * 24 * 60 * 60 = 31536000 seconds, one year, so the header value reads
            // max-age=31536000,public; the int product stays far below overflow.
            HeaderInterceptor http = new HeaderInterceptor("Cache-Control", "max-age=" + 365 * 24 * 60 * 60 + ",public");

            Dispatcher dispatcher = new Dispatcher();
            // Raises the per-host limit to the dispatcher's overall limit, so requests to a single
            // host can use every concurrent slot instead of the smaller per-host default.
            dispatcher.setMaxRequestsPerHost(dispatcher.getMaxRequests());

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(AppInitializer::logSvgaEvent);
            interceptor.level(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(cache).dispatcher(dispatcher);

            HttpClients.configure(builder);

            // Added after HttpClients.configure, as a network interceptor, so it sits on the
            // network side of OkHttp's cache.
            builder.addNetworkInterceptor(http);
            return builder.build();
        } catch (Exception e) {
            Logger2.e("LegacyComponent", "newSvgaLoader error=========================================: ");
            e.printStackTrace();
        }

        return null;
    }

    public static void logSvgaEvent(String svga) {
        Logger2.logTag("SvgaLoader_loader_logger", svga);
    }

    /**
     * 初始化LinkedMe
     */
    public final void initLinkedMe() {
        // This first call, with a context and key, sets up the singleton; the no-argument
        // getInstance calls below depend on it having run first.
        LinkedME.getInstance(AppContext.getContext(), "YOUR_LINKEDME_KEY");
        // 调试模式
        if (InkeConfig.isTestFlavor) {
            LinkedME.getInstance().setDebug();
        }
        LinkedME instance = LinkedME.getInstance();
        instance.setImmediate(true);

        // Turns off the SDK's Wi-Fi BSSID, app-list, smart-session and clipboard features before
        // the privacy status is applied.
        instance.disableWifiBssid();
        instance.disableAppList();
        instance.disableSmartSession();
        instance.setClipboardSwitch(false);

        // 隐私状态初始化
        instance.setPrivacyStatus(KvUtils.INSTANCE.isPrivacyAgreed());

        // 设置处理链接参数的Activity
        instance.setHandleActivity(LinkedMESchemaActivity.class.getName());

        // 关联深度链接监听器
        instance.setDeepLinkListener(new LMDLResultListener() {
            @Override
            public void dlResult(Intent intent, LMErrorCode linkedMeLinkError) {
                // 参数信息
                LinkProperties linkProperties = LinkProperties.getReferredLinkProperties();
                Logger2.info("LinkedME setDeepLinkListener dlResult getReferredLinkProperties = " + linkProperties);
                // Without referred link properties nothing is stored, so no pending link exists
                // for later handling.
                if (linkProperties == null) {
                    return;
                }

                LinkedMEProcessor processor = LinkedMEProcessor.INSTANCE;
                // Stored before the checks below, so a link that arrives before login or before
                // initialisation ends stays in the processor for a later handlePendingLink call.
                processor.setLinkProperties(linkProperties);

                Logger2.info("LinkedME setDeepLinkListener" + ", " + UserManager.getInstance().isLoggedIn() + ", " + ComponentCenter.isInitFinished());

                if (UserManager.getInstance().isLoggedIn() && ComponentCenter.isInitFinished()) {
                    processor.handlePendingLink();
                }
            }
        });
    }
}
