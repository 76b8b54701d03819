/*
 * Implements Locator on the Tencent location SDK to serve one-shot location requests keyed by a
 * caller's source name. init resolves the application context, sets or reuses the SDK api key,
 * gets the manager and binds a device id derived from smid, either at once or when smid arrives.
 * requestLocation stores one listener per source and starts an SDK request only when none is in
 * flight; later callers just wait for that result. The SDK callback on the main looper clears the
 * busy flag, unregisters itself and drains every waiting listener with either the error or the
 * converted result, which is also kept for getLastKnownLocation.
 */
package ixretro;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.atom.AtomManager2;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationManagerOptions;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import app.location.config.LocationOptions;
import el.Locator;
import il.LocationResult;
import app.location.listener.LocationUpdateListener;
import app.location.log.LogCallback;
import app.location.model.LocationData;
import logging.Logger2;

/**
 * 腾讯定位SDK实现。
 */
public class IxreTro implements Locator {
    public Context appContext;
    public TencentLocationManager locationManager;
    public LocationOptions config;
    public LogCallback logger;
    /**
     * Last successful result; stays null until the first fix arrives.
     */
    public LocationResult lastLocation;

    /**
     * Set inside synchronized startLocating and cleared by the SDK callback without the lock;
     * volatile so requestLocation sees the change.
     */
    public volatile boolean locating = false;
    /**
     * Fallback for getLastKnownLocation before any fix; it holds whatever LocationData's
     * constructor sets.
     */
    public final LocationData defaultLocation = new LocationData();
    /**
     * One pending listener per source; a newer request with the same source overwrites the older
     * listener, which is then never called back.
     */
    public final ConcurrentHashMap<String, LocationUpdateListener> listeners = new ConcurrentHashMap<>();

    @Override
    public void init(Context appContext, LocationOptions config) {
        // Falls back to the given context when getApplicationContext returns null.
        Context temp = appContext.getApplicationContext();
        this.appContext = (temp != null) ? temp : appContext;

        // A null config is replaced by defaults, so startLocating can read config fields without a
        // null check.
        this.config = config != null ? config : new LocationOptions();

        // Without a key in config, any key already set in the SDK is left unchanged and only
        // logged.
        if (config == null || TextUtils.isEmpty(config.apiKey)) {
            String key = TencentLocationManagerOptions.getKey();
            if (TextUtils.isEmpty(key)) {
                log("未在初始化配置中找到腾讯定位apiKey, 若此时也没有在Meta-Data中配置, 可能会出现发起定位后监听器无回调的问题");
            } else {
                log("腾讯定位复用TencentLocationManagerOptions中已设置的apiKey");
            }
        } else {
            TencentLocationManagerOptions.setKey(config.apiKey);
            log("已初始化腾讯定位, 若apiKey错误, 可能会出现发起定位后监听器无回调的问题");
        }
        // The served SDK (7.2.8) has no privacy-consent call (setUserAgreePrivacy came later), so
        // the manager instance is obtained directly.

        TencentLocationManager tencentLocationManager = TencentLocationManager.getInstance(this.appContext);

        // Setting locationManager satisfies isInitialized before the device id is bound.
        this.locationManager = tencentLocationManager;

        bindDeviceId(tencentLocationManager);
    }

    @Override
    public void requestLocation(String source, LocationUpdateListener listener) {
        //校验初始化参数
        if (!isInitialized()) {
            // Error code 9 signals a missing init, and the listener is not stored.
            listener.onError(9, "IxreTro must init first!!");
            return;
        }

        //在等待回调期间，同样的source的请求，会替换之前监听器
        if (listeners.get(source) != null) {
            log(String.format("[biz=%s] origin listener will be replace, because those are same biz name", source));
        }
        // Stored before the busy check, so a caller who arrives during an active request still
        // receives that request's result.
        listeners.put(source, listener);

        //如果已经在请求定位中，则等待回调
        if (isLocating()) {
            log(String.format("[biz=%s] IxreTro is busy ... ... just wait for callback.", source));
            return;
        }

        startLocating();
    }

    @Override
    public boolean isInitialized() {
        return this.appContext != null && this.locationManager != null;
    }

    @Override
    public String getName() {
        return "txmap";
    }

    public final void bindDeviceId(TencentLocationManager tencentLocationManager) {
        //用smid向腾讯定位注册设备ID, smid尚未获取时等待回调
        String smid = AtomManager2.getInstance().getInfo().getSmid();
        if (!TextUtils.isEmpty(smid)) {
            String deviceId = this.getDeviceId(smid);
            log("腾讯定位注册设备ID: " + deviceId);
            tencentLocationManager.setDeviceID(this.appContext, deviceId);
            return;
        }

        log("观察smid获取情况, 用于向腾讯定位注册设备ID");
        // Stays registered until onSmid fires, then removes itself so the device id is set only
        // once.
        AtomManager2.getInstance().addCallback(new AtomManager2.Callback2() {
            @Override
            public void onOaid(String oaid) {

            }

            @Override
            public void onUidChanged(String uid) {
            }

            @Override
            public void onSmid(String smid) {
                String deviceId = IxreTro.this.getDeviceId(smid);
                log("腾讯定位注册设备ID: " + deviceId);
                tencentLocationManager.setDeviceID(IxreTro.this.appContext, deviceId);
                AtomManager2.getInstance().removeCallback(this);
            }
        });
    }

    /**
     * Example: a 40-char smid gives start 8 and returns its last 32 chars; a 20-char smid gives
     * start -12, clamped to 0, so the whole smid is returned.
     */
    public final String getDeviceId(String smid) {
        if (!TextUtils.isEmpty(smid)) {
            int start = smid.length() - 32;
            return smid.substring(Math.max(start, 0));
        }
        // With no smid, falls back to the oaid, or else to the current time in milliseconds as a
        // decimal string.
        String oaid = AtomManager2.getInstance().getInfo().getOaid();
        return "" + (TextUtils.isEmpty(oaid) ? System.currentTimeMillis() : oaid);
    }

    @Override
    public LocationResult getLastKnownLocation() {
        //未获取过定位时, 返回默认的经纬度
        final LocationData data = lastLocation != null ? lastLocation : defaultLocation;
        return LocationResult.convert(data);
    }

    //-- 内部接口

    public final int getRequestLevel(LocationOptions config) {
        // needAddress maps to request level 4, otherwise 0; the value is passed straight to
        // setRequestLevel.
        return config.needAddress ? 4 : 0;
    }

    public final long getRequestInterval(LocationOptions config) {
        //定位周期，不小于1000ms
        return Math.max(config.interval, 1000);
    }

    /**
     * Only policy value 1 disables GPS; every other value allows it.
     */
    public final boolean isGpsAllowed(LocationOptions config) {
        return config.gpsPolicy != 1;
    }

    public final boolean isLocating() {
        return locating;
    }

    public final void log(String msg) {
        if (logger != null) {
            logger.log(msg);
        } else {
            Logger2.print("IxreTro", msg);
        }
    }

    public final void notifyErrorListeners(int errorCode, String message) {
        // Keys are copied first so entries can be removed while looping; remove returns null if
        // another thread already took the listener, so each listener is called at most once.
        ArrayList<String> strings = new ArrayList<>(((AbstractMap<String, LocationUpdateListener>) listeners).keySet());
        for (String source : strings) {
            if (source == null) {
                continue;
            }
            LocationUpdateListener listener = listeners.remove(source);
            if (listener != null) {
                listener.onError(errorCode, message);
            }
        }
    }

    /**
     * Same drain as notifyErrorListeners, but it delivers the location instead of an error.
     */
    public final void notifySuccessListeners(LocationData locationData) {
        ArrayList<String> strings = new ArrayList<>(((AbstractMap<String, LocationUpdateListener>) listeners).keySet());
        for (String source : strings) {
            if (source == null) {
                continue;
            }
            LocationUpdateListener listener = listeners.remove(source);
            if (listener != null) {
                listener.onSuccess(locationData);
            }
        }
    }

    /**
     * synchronized makes the isLocating check and the setting of locating atomic, so concurrent
     * requesters start at most one SDK request.
     */
    public final synchronized void startLocating() {
        //校验初始化参数
        if (!isInitialized()) {
            log("IxreTro isn't init, can't start to locate.");
            return;
        }
        //校验忙碌状态, 单进程内只允许串行请求
        if (isLocating()) {
            log("IxreTro is busy ... ... just wait for callback.");
            return;
        }

        this.locating = true;

        //初始化腾讯SDKLoc参数
        final LocationOptions config = this.config;
        final boolean allowGps = isGpsAllowed(config);
        final int requestLevel = getRequestLevel(config);
        // Example: an interval of 500 becomes 1000, while 3000 stays 3000.
        final long interval = getRequestInterval(config);

        final TencentLocationRequest request = TencentLocationRequest.create();
        request.setInterval(interval);//定位周期
        request.setRequestLevel(requestLevel);//地址信息
        request.setAllowGPS(allowGps);

        final TencentLocationManager locationManager = this.locationManager;
        final TencentLocationListener listener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
                // The busy flag is cleared and updates are removed at the first callback, so each
                // request yields one result even though the SDK request is periodic.
                locating = false;
                locationManager.removeUpdates(this);
                log("tencent end locating");
                // A null location reports code 500 to every waiting listener.
                if (tencentLocation == null) {
                    notifyErrorListeners(500, "腾讯定位返回结果为空");
                    return;
                }
                if (errorCode != 0) {
                    notifyErrorListeners(errorCode, reason);
                    return;
                }
                LocationResult result = LocationResult.fromTencent(appContext, tencentLocation);
                result.provider = "txmap";
                // Listeners are notified before lastLocation is updated, so a listener calling
                // getLastKnownLocation inside onSuccess still gets the previous value.
                notifySuccessListeners(LocationResult.convert(result));
                lastLocation = result;
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
                log(String.format("observed status: name = %s, status = %s, desc = %s", s, i, s1));
            }
        };

        //请求定位, 回调在主线程
        //如果出现主线程回调无响应, 可能是apiKey填错了
        log("txmap start to update location");
        // Callbacks arrive on the main looper, so the listeners run and locating is cleared on the
        // main thread.
        locationManager.requestLocationUpdates(request, listener,  Looper.getMainLooper());
    }
}
