/*
 * Tracks app lifecycle events through a process-wide singleton. init wires a session tracker and a
 * behavior monitor whose foreground/background callback reports app_start or app_end, each
 * followed by a heartbeat. It then resolves the user agent on a worker thread and starts a timer
 * that reports a heartbeat every 60 seconds. Every event goes to Tracker.INSTANCE under appKey as
 * a batch report. reportHeartbeatIfUidChanged retries init from the stored context and sends a
 * heartbeat only when the tracker's uid differs from the last one seen.
 */
package autotrack;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import app.atom.AtomManager2;

import java.util.Timer;
import java.util.TimerTask;

import meta.AppIdMeta;
import ik.AppEndEvent;
import ik.AppStartEvent;
import ik.HeartbeatEvent;
import jk.BehaviorMonitor;
import kk.BehaviorMonitorImpl;
import mk.DeviceUtils;
import mk.ProcessUtils;
import mk.SessionTracker;
import mk.Task;
import mk.ThreadUtils;
import mk.TrackLog;
import com.github.jalravia.Tracker;
import com.github.jalravia.TrackerInfo;
import zm.SwitchConfig;

/**
 * 应用：监测应用全局前后台切换
 * 1、记录App Start/Heartbeat/App End等事件，记录First Start、mod
 * 2、定时器：每分钟发送HeartbeatEvent
 * 3、UID变化后，上报一次Heartbeat
 */
public class AutoTrack {

    /**
     * Holder idiom: the JVM creates the instance when InstanceHolder is first loaded, so
     * getInstance needs no locking.
     */
    public static class InstanceHolder {
        public static final AutoTrack instance = new AutoTrack();

        public static AutoTrack getInstance() {
            return instance;
        }
    }
    /**
     * Last uid sent by reportHeartbeatIfUidChanged; a heartbeat goes out only when the current uid
     * differs from it.
     */
    public String lastUid = "";
    /**
     * 定时器
     */
    public Timer heartBeatTimer;
    /**
     * Written by init and read without the lock by reportHeartbeatIfUidChanged to decide whether
     * it can retry init.
     */
    public volatile Context appContext;
    public BehaviorMonitor behaviorMonitor;
    public SessionTracker sessionTracker;
    /**
     * Filled later on a worker thread by initUserAgent, so heartbeats sent before that carry the
     * empty string.
     */
    public String userAgent = "";
    public String appKey = "";

    /**
     * Seeded from SessionTracker in init and cleared by the first reportAppStart.
     */
    public boolean isFirstStart = true;
    /**
     * Kept only in memory, so the first app_start of each AutoTrack instance gets mod 0.
     */
    public boolean isModFirst = true;
    /**
     * Checked under the init lock and also without it in reportHeartbeatIfUidChanged, hence
     * volatile.
     */
    public volatile boolean initialized = false;

    public synchronized void init(Context context) {
        if (context == null) {
            return;
        }

        // Repeat calls only log a warning, and state from the first init is kept.
        if (initialized) {
            TrackLog.logWarn("You have initialized ikautotrack!");
            return;
        }

        appKey = AppIdMeta.getInstance(context).eidPrefix;
        appContext = context.getApplicationContext();
        // The session tracker must exist before isFirstStart is read and before reportAppStart,
        // which resets it on a first start.
        sessionTracker = new SessionTracker(context);
        isFirstStart = sessionTracker.isFirstStart();
        behaviorMonitor = new BehaviorMonitorImpl();

        if (!SwitchConfig.getInstance().isEnabled()) {
            reportAppStart(true);
        }
        startBehaviorMonitor();//注册生命周期事件
        // User agent lookup and timer start run off the calling thread, so init returns and sets
        // initialized before they finish.
        ThreadUtils.execute(() -> initAgentAndTimer(context));

        initialized = true;
    }

    private void initAgentAndTimer(Context context) {
        initUserAgent(context);
        startHeartBeat();
    }

    private void heartbeatNow() {
        reportHeartbeat(true);
    }

    /**
     * 初始化UA
     */
    public final void initUserAgent(Context context) {
        // The WebView default agent is queried only in the main process; other processes fall
        // through to http.agent.
        if (ProcessUtils.isMainProcess(context)) {
            try {
                // WebSettings.getDefaultUserAgent exists only from API 17 (JELLY_BEAN_MR1) on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        //未取到时回退到系统属性http.agent
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = System.getProperty("http.agent");
        }
        // System.getProperty can return null; normalizing to empty keeps null out of heartbeat
        // events.
        if (userAgent == null) {
            userAgent = "";
        }
    }

    public static AutoTrack getInstance() {
        return AutoTrack.InstanceHolder.getInstance();
    }

    /**
     * UID变化时上报HeartbeatEvent
     */
    public void reportHeartbeatIfUidChanged() {
        // Retries init with the stored context; if still not initialized afterwards, nothing is
        // reported.
        if(!initialized && appContext != null) {
            init(appContext);
        }
        if(!initialized) {
            return;
        }
        String uid = "";
        // A null config leaves uid empty.
        TrackerInfo userInfo = Tracker.INSTANCE.getConfig();
        if (userInfo != null) {
            uid = userInfo.getUid();
        }
        if (!TextUtils.equals(lastUid, uid)) {
            // This heartbeat sets only the time, unlike reportHeartbeat, which also adds the user
            // agent, the 64-bit flag and is_auto.
            HeartbeatEvent heartbeatEvent = new HeartbeatEvent();
            heartbeatEvent.time = String.valueOf(System.currentTimeMillis());
            Tracker.INSTANCE.report(heartbeatEvent, appKey, "app_heartbeat", "batch", true);
            // Recorded only after reporting, so each uid change produces one heartbeat.
            lastUid = uid;
        }
    }

    /**
     * app_end事件，应用切后台时上报
     */
    public final void reportAppEnd(boolean is_auto) {
        TrackLog.logInfo("onAppBackground");
        AppEndEvent appEndEvent = new AppEndEvent();
        appEndEvent.end_time = String.valueOf(System.currentTimeMillis());
        appEndEvent.is_auto = is_auto;
        Tracker.INSTANCE.report(appEndEvent, appKey, "app_end", "batch", true);
    }

    /**
     * heartbeat事件，应用前后台切换时上报，或者固定每分钟上报
     */
    public final void reportHeartbeat(boolean is_auto) {
        HeartbeatEvent heartbeatEvent = new HeartbeatEvent();
        heartbeatEvent.time = String.valueOf(System.currentTimeMillis());
        heartbeatEvent.user_agent = userAgent;
        // Sent as the string "1" or "0" rather than a boolean.
        heartbeatEvent.is64bit = DeviceUtils.is64Bit() ? "1" : "0";
        heartbeatEvent.is_auto = is_auto;
        Tracker.INSTANCE.report(heartbeatEvent, appKey, "app_heartbeat", "batch", true);
    }

    /**
     * app_start事件，在应用切前台时上报
     * 1.首次启动first_start=1，此后均=0
     * 2.第一次上报mod=0，此后均=1
     */
    public final void reportAppStart(boolean is_auto) {
        AppStartEvent appStartEvent = new AppStartEvent();
        appStartEvent.start_time = String.valueOf(System.currentTimeMillis());
        // On a first start the first foreground yields first_start=1 and resets the session
        // tracker; every later call on this instance yields 0.
        if (isFirstStart) {
            appStartEvent.first_start = "1";
            isFirstStart = false;
            if (sessionTracker != null) {
                sessionTracker.reset();
            }
        } else {
            appStartEvent.first_start = "0";
        }

        if (isModFirst) {
            appStartEvent.mod = "0";
            isModFirst = false;
        } else {
            appStartEvent.mod = "1";
        }

        appStartEvent.is_auto = is_auto;
        Tracker.INSTANCE.report(appStartEvent, appKey, "app_start", "batch", true);
    }

    /**
     * 启动应用行为监测，监听应用前后台切换事件
     */
    public final void startBehaviorMonitor() {
        if(behaviorMonitor == null) {
            TrackLog.logError("BehaviorMonitor has not been inited!");
        } else {
            TrackLog.logInfo("startBehaviorMonitor");
        }
        // Runs on each transition: background sends app_end and foreground sends app_start, and
        // both are followed by a heartbeat with is_auto true.
        behaviorMonitor.setCallback(new BehaviorMonitor.Callback() {
            @Override
            public void onStateChanged(boolean background) {
                if (background) {
                    AutoTrack.this.reportAppEnd(true);
                } else {
                    // 切前台
                    TrackLog.logInfo("onAppForeground");
                    AutoTrack.this.reportAppStart(true);
                }
                AutoTrack.this.reportHeartbeat(true);
            }
        });
    }

    public final void startHeartBeat() {
        // The timer doubles as the started flag, so the AtomManager2 callback and the timer are
        // each registered once.
        if (heartBeatTimer != null) {
            TrackLog.logError("HeartBeat already started!");
            return;
        }

        // Registers heartbeatNow as an AtomManager2 callback, in addition to the periodic timer
        // below.
        AtomManager2.getInstance().addCallback(new Task(this::heartbeatNow));

        //立即上报HeartbeatEvent，此后定时上报
        heartBeatTimer = new Timer();
        // Timer.schedule uses fixed delay, so each run is timed from the previous run's actual
        // start, and a slow report pushes later ticks back.
        heartBeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                AutoTrack.this.reportHeartbeat(true);
            }
        }, 0L, 60 * 1000);//循环,后面的时间间隔60秒
    }
}
