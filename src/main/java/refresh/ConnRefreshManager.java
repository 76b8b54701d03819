/*
 * Keeps the connection settings fresh by polling a config URL while the app has a started
 * activity. start runs once, sends the first request and registers lifecycle callbacks. Every
 * reply, good or bad, clears the main-thread handler and queues the next request 30 seconds on, so
 * only one delayed request waits at a time. The shared running flag ends the cycle when the last
 * activity stops, and the next started activity restarts it after one second.
 */
package refresh;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.atom.AtomManager2;

import com.wellara.conn.adapter.network.ConnConfigResponse;
import com.wellara.facade.InKeConnFacade;

import logging.Logger2;

import address.HostAddress;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import request.NetRequest;
import request.ResponseParser;

import tech.fenmeria.network.IKNetworkManager;

public class ConnRefreshManager {
    /**
     * Receives all delayed requests; once it is non-null it also marks that start has run.
     */
    public Handler mainHandler;
    /**
     * Checked by requestConfig, so clearing it ends the polling cycle; written by the lifecycle
     * callbacks and by start.
     */
    public volatile boolean running;
    public static final ConnRefreshManager INSTANCE = new ConnRefreshManager();

    public static ConnRefreshManager getInstance() {
        return INSTANCE;
    }

    public void start(Application context, String configUrl, long requestSessionTime) {
        // Only the first call takes effect; later calls keep the first URL and session value.
        if (mainHandler != null) {
            return;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Number of started activities, used to tell foreground from background.
            public int startCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Restarts polling when no activity was started or the loop had stopped, replacing
                // any queued request with one a second later. The first activity after start also
                // triggers this, giving a second fetch soon after the immediate one.
                if (startCount <= 0 || !running) {
                    running = true;
                    mainHandler.removeCallbacksAndMessages(null);
                    mainHandler.postDelayed(() -> {
                        requestConfig(configUrl, requestSessionTime);
                    }, 1000L);
                }
                startCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // At zero started activities running is cleared, so the next queued request
                // returns without fetching.
                startCount--;
                if (startCount <= 0) {
                    mainHandler.removeCallbacks(null);
                    running = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // Must be set before the direct call, which otherwise returns at once.
        running = true;
        requestConfig(configUrl, requestSessionTime);
    }

    public final String buildConfigUrl(String baseUrl, long requestSessionTime) {
        // Every parameter from AtomManager2's info plus session goes into the query; keys are
        // written raw and values URL-encoded, or left as they are if encoding throws.
        Map<String, String> params = AtomManager2.getInstance().getInfo().toParamMap();
        params.put("session", String.valueOf(requestSessionTime));
        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(paramEncoder(value)).append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public final String paramEncoder(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            Logger2.error("RefreshExecutor", "paramEncoder Error: " + value, null);
        }
        return value;
    }

    public final void requestConfig(String configUrl, long requestSessionTime) {
        if (!running || mainHandler == null) {
            return;
        }
        NetRequest request = new NetRequest();
        request.reqUrl = buildConfigUrl(configUrl, requestSessionTime);
        request.reqType = IKNetworkManager.REQ_TYPE.GET;
        IKNetworkManager.getInstance().get(request, new ResponseParser<>(ConnConfigResponse.class), new IKNetworkManager.ResultCallback<ConnConfigResponse>() {

            private void refreshAfterFailure(String configUrl, long requestSessionTime) {
                requestConfig(configUrl, requestSessionTime);
            }

            private void refreshAfterSuccess(String configUrl, long requestSessionTime) {
                requestConfig(configUrl, requestSessionTime);
            }

            @Override
            public void onSuccess(ConnConfigResponse response) {
                // Settings are pushed only when the reply lists at least one server; the next poll
                // is scheduled either way.
                if (response != null && response.single_ips != null && response.single_ips.size() > 0) {
                    InKeConnFacade.ConnectionConfig config = new InKeConnFacade.ConnectionConfig();
                    config.reconnectInterval = response.connect_timeout;
                    config.maxRetry = response.handshake_timeout;
                    config.heartbeatInterval = response.login_timeout;
                    config.connectTimeout = response.heartbeat_interval;
                    config.pingInterval = response.subscribe_timeout;
                    config.idleTimeout = response.backup_connect_timeout;
                    config.requestTimeout = response.backup_read_timeout;
                    config.hosts = response.single_backup_uri;
                    config.servers = new ArrayList<>();
                    Logger2.i("RefreshExecutor", "Host = " + response.single_ips);
                    for (String host : response.single_ips) {
                        if (!TextUtils.isEmpty(host)) {
                            String[] address = host.split(":");
                            if (address.length == 2) {
                                String ip = address[0];
                                int port = Integer.parseInt(address[1]);
                                config.servers.add(new HostAddress(ip, port));
                            }
                        }
                    }
                    InKeConnFacade.getInstance().refresh(config);
                }
                // Clearing first leaves a single queued poll even if another request, started from
                // a lifecycle callback, is also in flight.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(() -> {
                    refreshAfterSuccess(configUrl, requestSessionTime);
                }, 30000L);
            }

            @Override
            public void onFailure(int code) {
                // Failures retry on the same 30-second interval; the code is not used.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(() -> {
                    refreshAfterFailure(configUrl, requestSessionTime);
                }, 30000L);
            }
        });
    }
}
