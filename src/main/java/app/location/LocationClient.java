/*
 * Singleton front for location lookups. init must run first to store the application context,
 * options, logger and a GPS-side LocatorProxy. getLastLocation and requestLocation both check the
 * enabled flag, then a mock location, then initialization, and return a default LocationData or an
 * error code instead of throwing. requestLocation answers from a cached or last-known fix that
 * passes LocationValidator within config.maxAge; otherwise it asks the chosen provider for an
 * update, posts the result through ThreadHelper and caches it in gpsLocation or systemLocation by
 * provider name.
 */
package app.location;

import android.content.Context;

import app.locator.LocatorProxy;

import app.location.config.LocationOptions;

import el.Locator;

import systemprovider.SystemLocationProvider;

import app.location.listener.LocationUpdateListener;

import app.location.log.LocatorLog;
import app.location.log.LogCallback;

import app.location.model.LocationData;

import status.LocationStatus;

import util.LocationValidator;
import util.ThreadHelper;

/**
 * 定位入口
 */

public class LocationClient {
    public static final LocationClient instance = new LocationClient();
    public Context context;
    public LocationOptions config;
    public LogCallback logger;
    /**
     * Returned in place of null whenever location is denied, uninitialized or unknown, so
     * getLastLocation never returns null.
     */
    public final LocationData defaultLocation = new LocationData(); // 提供一个默认的空位置信息
    /**
     * Both caches are written inside Runnables posted through ThreadHelper and read without a lock
     * in requestLocation, which is why they are volatile.
     */
    public volatile LocationData gpsLocation;
    public volatile LocationData systemLocation;
    public final Locator systemProvider = new SystemLocationProvider();
    public LocatorProxy gpsProvider;

    /**
     * When non-null, it short-circuits both getLastLocation and requestLocation, but only after
     * the enabled check, so a disabled client ignores it too.
     */
    public LocationData mockLocation;
    public volatile boolean enabled = true; // 是否允许获取位置

    /**
     * 获取IKLocation实例
     * @return LocationClient instance
     */
    public static LocationClient getInstance() {
        return instance;
    }

    /**
     * 获取最后一次已知位置 - 同步策略
     * @return Location
     */
    public synchronized LocationData getLastLocation() {
        // 不允许获取位置或未调用init()时返回默认信息
        if (!enabled) {
            log("user denied!");
            return defaultLocation;
        }
        if (mockLocation != null) {
            return mockLocation;
        }
        if (!isInitialized()) {
            log("IKLocation has not been init!");
            return defaultLocation;
        }
        // The GPS cache is filled from the provider's last known fix only while it is empty; after
        // that the cached value is returned until an update callback replaces it.
        if (gpsLocation == null) {
            gpsLocation = gpsProvider.getLastKnownLocation();
        }
        return gpsLocation == null ? defaultLocation : gpsLocation;
    }

    /**
     * GPS定位服务是否可用
     * @return true if GPS is enabled
     */
    public boolean isGpsAvailable() {
        if (context == null) {
            log("IKLocation has not been init!");
            return false;
        }
        return LocationStatus.isGpsEnabled(context);
    }

    /**
     * 网络定位服务是否可用
     * @return true if network is enabled
     */
    public boolean isNetworkAvailable() {
        if (context == null) {
            log("IKLocation has not been init!");
            return false;
        }
        return LocationStatus.isNetworkEnabled(context);
    }

    /**
     * 初始化，配置定位选项，获取定位前必须先调用该方法
     * @param ctx Application Context
     * @param options Config for the location request
     * @param callback 日志回调
     */
    public void init(Context ctx, LocationOptions options, LogCallback callback) {
        // Initialization is judged only by context being set, so later calls with other options or
        // loggers have no effect.
        if (isInitialized()) {
            LocatorLog.warn("无需重复初始化");
            return;
        }
        // ctx must not be null, because getApplicationContext is called on it below; options goes
        // to the proxy as given, but config gets a default LocationOptions when it is null.
        if (callback == null) {
            callback = new LogCallback.Default();
        }
        final LocatorProxy locator = new LocatorProxy();
        locator.init(ctx, options);
        locator.setLogger(callback);

        // Assigning context is what makes isInitialized true; requestLocation checks config as
        // well, so both must be set before requests succeed.
        this.context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
        this.config = options == null ? new LocationOptions() : options;
        this.logger = callback;
        this.gpsProvider = locator;

        log("iklocation 完成初始化");
    }

    public final boolean isInitialized() {
        return context != null;
    }

    /**
     * 发送日志
     * @param msg Value to log
     */
    public void log(String msg) {
        if (logger != null) {
            logger.log(msg);
        } else {
            LocatorLog.log(msg);
        }
    }

    /**
     * 使用GPS或系统定位服务请求定位
     * @param biz GPS业务标识
     * @param listener 请求结果回调
     * @param useSystem 是否使用系统定位，为false时使用GPS定位
     */
    public final void requestLocation(final String biz, final LocationUpdateListener listener, boolean useSystem) {
        // Error codes used here are 503 when location is disabled and 502 when the client is
        // uninitialized or no provider exists; with a null listener only the log is written.
        if (!enabled) {
            log(String.format("[biz=%s] IKLocation enable = false", biz));
            if (listener != null) {
                listener.onError(503, "user denied!");
            }
            return;
        }
        // 存在模拟位置时直接返回
        if (mockLocation != null) {
            log(String.format("[biz=%s] IKLocation has mocked location", biz));
            if (listener != null) {
                listener.onSuccess(mockLocation);
            }
            return;
        }
        final Context ctx = context;
        final LocationOptions opts = config;
        if (ctx == null || opts == null) {
            log(String.format("[biz=%s] IKLocation has not been init!", biz));
            if (listener != null) {
                listener.onError(502, "IKLocation has not been init!");
            }
            return;
        }
        final Locator provider = useSystem ? systemProvider : gpsProvider;
        LocationData lastLocation = useSystem ? systemLocation : gpsLocation;
        // The cached fix is reused only when it came from the same provider name. Example: with
        // useSystem true, a systemLocation whose providerName differs from
        // systemProvider.getName() triggers a fresh last-known lookup.
        if (lastLocation == null || !provider.getName().equals(lastLocation.providerName)) {
            if (provider != null) {
                lastLocation = provider.getLastKnownLocation();
            }
        }

        // 存在有效且在缓存期内的位置信息时，直接回调
        if (LocationValidator.isValid(lastLocation) && LocationValidator.isWithinRange(lastLocation, config.maxAge)) {
            log(String.format("[biz=%s] has last effective known location", biz));
            if (listener != null) {
                listener.onSuccess(lastLocation);
                log(String.format("[biz=%s] notified last effective known location", biz));
            }
            return;
        }

        log(String.format("[biz=%s] updateLocation", biz));
        if (provider != null) {
            // Providers are initialized lazily on first use; this matters for systemProvider,
            // because init only sets up the GPS proxy.
            if (!provider.isInitialized()) {
                provider.init(ctx, opts);
            }
            final Locator p = provider;
            provider.requestLocation(biz, new LocationUpdateListener() {

                @Override public void onSuccess(final LocationData result) {
                    log(String.format("[biz=%s] update location success", biz));
                    // Delivery goes through ThreadHelper.post, so the listener call and the cache
                    // write run inside the posted Runnable.
                    ThreadHelper.post(new Runnable() {
                        @Override public void run() {
                            notifySuccess(listener, result, p);
                        }
                    });
                }

                private void notifySuccess(LocationUpdateListener listener,
                        LocationData result, Locator provider) {
                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                    // save data to cache
                    if ("system".equals(provider.getName())) {
                        systemLocation = result;
                    } else {
                        gpsLocation = result;
                    }
                }

                @Override public void onError(final int errorCode, final String errorMsg) {
                    log(String.format("[biz=%s] location update failed, errorCode = %s, errorMsg = %s"
                            , biz, errorCode, errorMsg));
                    ThreadHelper.post(new Runnable() {
                        @Override public void run() {
                            notifyError(listener, errorCode, errorMsg);
                        }
                    });
                }

                private void notifyError(LocationUpdateListener listener, int errorCode, String errorMsg) {
                    if (listener != null) {
                        listener.onError(errorCode, errorMsg);
                    }
                }
            });
        } else {
            String msg = "未找到定位器, 无法更新位置信息, useSystem = " + useSystem;
            log(msg);
            if (listener != null) {
                listener.onError(502, msg);
            }
        }
    }

    /**
     * 请求使用GPS定位
     * @param biz GPS业务标识
     * @param listener 请求结果回调
     */
    public synchronized void requestGpsLocation(String biz, LocationUpdateListener listener) {
        requestLocation(biz, listener, false);
    }

    /**
     * 设置是否允许获取位置
     * @param locationEnable true if allow enabled
     */
    public void setLocationEnable(boolean locationEnable) {
        // Affects only later calls; updates already in flight still notify their listeners and
        // write the caches.
        this.enabled = locationEnable;
        log(String.format("setLocationEnable: %s", locationEnable));
    }
}
