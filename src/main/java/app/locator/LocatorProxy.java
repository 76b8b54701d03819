/*
 * Implements Locator by forwarding every request to one chosen kernel. init loads the kernels
 * through LocatorLoader, warns about missing api keys, indexes the kernels by name and picks a
 * default into currentLocator. The kernel itself is initialized lazily on the first
 * requestLocation through startLocator, using options whose apiKey is taken per kernel from
 * apiKeys. Until init has set currentLocator, requestLocation reports error -20100 and
 * getLastKnownLocation returns null.
 */
package app.locator;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.location.config.LocationOptions;
import el.Locator;
import app.location.listener.LocationUpdateListener;
import app.location.log.LocatorLog;
import app.location.log.LogCallback;
import app.location.model.LocationData;
import logging.Logger2;

/**
 * 定位代理, 将定位请求转发给当前选中的定位内核
 */
public class LocatorProxy implements Locator {
    /**
     * Keyed by getName(), so a later kernel with the same name replaces an earlier one.
     */
    public final HashMap<String, Locator> locatorsByName = new HashMap<>();

    public LogCallback logger;

    public Context context;

    public LocationOptions config;

    /**
     * Volatile so that readers on other threads see the kernel chosen in init; each reader copies
     * it into a local once and then uses only that copy.
     */
    public volatile Locator currentLocator;

    public boolean initialized = false;

    @Override
    public void init(Context context, LocationOptions config) {
        if (initialized) {
            log("无需重复初始化");
            return;
        }

        // Set before kernels are loaded, so a second init returns early even when the first found
        // no kernel; isInitialized reports this flag, not the state of the current kernel.
        initialized = true;

        ArrayList<Locator> locators = LocatorLoader.loadLocators();
        // Only logs warnings and never stops initialization.
        checkApiKeys(locators, config);

        this.context = context;
        this.config = config;
        for (Locator item : locators) {
            if (item != null) {
                locatorsByName.put(item.getName(), item);
                log("观察到已集成iklocation-kernel: " + item.getName());
            }
        }

        // Must run after the loop above, because chooseDefault looks names up in locatorsByName.
        Locator defaultLocator = chooseDefault(config, locators);
        if (defaultLocator != null) {
            currentLocator = defaultLocator;
            log(String.format("默认使用 %s 作为当前定位器内核", defaultLocator.getName()));
        } else {
            log("无法找到默认的定位器内核!!!!");
        }

        log(String.format("%s 完成初始化, 各定位器内核将在发起定位前进行懒加载", "LocatorProxy"));
    }

    @Override
    public void requestLocation(String scene, LocationUpdateListener listener) {
        Locator currentLocator = this.currentLocator;
        if (currentLocator == null) {
            listener.onError(-20100, "当前未找到定位器");
            return;
        }

        Context context = this.context;
        // Lazy start happens only when init stored a non-null context; otherwise the request goes
        // to the kernel as it is.
        if (!currentLocator.isInitialized() && context != null) {
            startLocator(currentLocator, context, this.config);
        }

        currentLocator.requestLocation(scene, listener);
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public String getName() {
        return "LocatorProxy";
    }

    /**
     * Example: one kernel and a non-empty apiKey gives no warning; two kernels with only apiKey
     * warns once; kernels "a" and "b" with apiKeys {"a": key} warn for "b".
     */
    public final void checkApiKeys(ArrayList<Locator> locators, LocationOptions config) {
        if (locators == null || locators.isEmpty()) {
            LocatorLog.warn("检测到当前未集成任何locator kernel, 此时仅支持系统定位, 不支持三方定位!!!");
            return;
        }

        if (config == null) {
            LocatorLog.warn("当前未在初始化时配置各定位内核所需的apiKey, 此时必须在Meta-Data中配置齐全");
            return;
        }

        Map<String, String> apiKeyMapping = config.apiKeys;
        String apiKey = config.apiKey;
        if (TextUtils.isEmpty(apiKey) && (apiKeyMapping == null || apiKeyMapping.isEmpty())) {
            LocatorLog.warn("当前未在初始化时配置各定位内核所需的apiKey, 此时必须在Meta-Data中配置齐全");
            return;
        }

        // With a single kernel, a non-empty apiKey is enough; if only apiKeys is set, the loop
        // below checks that kernel's name.
        if (locators.size() == 1) {
            if (!TextUtils.isEmpty(apiKey)) {
                return;
            }
        }

        if (locators.size() > 1 && (apiKeyMapping == null || apiKeyMapping.isEmpty())) {
            LocatorLog.warn("初始化时若未在apiKeys配置各定位内核所需的apiKey, 此时必须在Meta-Data中配置齐全");
            return;
        }

        for (Locator locator : locators) {
            if (locator == null) {
                continue;
            }

            String name = locator.getName();
            // apiKeyMapping is non-null here, because every path that reaches the loop with a null
            // or empty mapping has already returned.
            String key = apiKeyMapping.get(name);
            if (TextUtils.isEmpty(key)) {
                LocatorLog.warn(String.format("未在初始化时配置 %s 定位内核所需的apiKey, 此时必须在Meta-Data中配置对应项", name));
            }
        }
    }

    /**
     * 懒加载初始化指定locator
     * 若已初始化过则不会再初始化
     */
    public final void startLocator(Locator locator, Context context, LocationOptions config) {
        if (locator.isInitialized()) {
            return;
        }

        if (config == null) {
            // Without options the kernel receives null, and no init log is written.
            locator.init(context, null);
            return;
        }

        String name = locator.getName();
        LocationOptions copy = LocationOptions.copy(config);
        Map<String, String> apiKeyMapping = config.apiKeys;
        if (apiKeyMapping != null) {
            // 有配置apikey
            String apiKey = apiKeyMapping.get(name);
            // Example: with apiKeys {"a": "k1"}, kernel "a" gets apiKey "k1", while kernel "b"
            // keeps the apiKey carried over from config.
            if (!TextUtils.isEmpty(apiKey)) {
                copy.apiKey = apiKey;
            }
        }

        log(String.format("初始化 %s 定位内核", locator.getName()));
        locator.init(context, copy);
    }

    /**
     * Uses the callback set by setLogger with a "LocatorProxy: " prefix, or Logger2.warn with that
     * tag when none is set.
     */
    public final void log(String log) {
        LogCallback logger = this.logger;
        if (logger == null) {
            Logger2.warn("LocatorProxy", log);
        } else {
            logger.log(String.format("%s: %s", "LocatorProxy", log));
        }
    }

    /**
     * Walks apiKeys in insertion order and returns the first loaded kernel it names, skipping
     * empty names. For example, {"b", "a"} with both loaded gives "b". With no match it falls back
     * to the first loaded kernel, or null if none are loaded.
     */
    public final Locator chooseDefault(LocationOptions config, ArrayList<Locator> locators) {
        if (config != null) {
            LinkedHashMap<String, String> apiKeyMapping = config.apiKeys;
            if (apiKeyMapping != null) {
                Set<String> configedLocatorNames = apiKeyMapping.keySet();
                for (String configedLocatorName : configedLocatorNames) {
                    if (TextUtils.isEmpty(configedLocatorName)) {
                        continue;
                    }

                    Locator locator = locatorsByName.get(configedLocatorName);
                    if (locator != null) {
                        return locator;
                    }
                }
            }
        }

        // 未匹配到配置的定位内核时, 使用第一个已集成的定位内核
        return locators.isEmpty() ? null : locators.get(0);
    }

    @Override
    public LocationData getLastKnownLocation() {
        Locator locator = currentLocator;
        if (locator == null) {
            log("当前未找到定位器, 无法找到上次的定位信息");
            return null;
        }

        // Does not start the kernel; only requestLocation triggers lazy initialization.
        if (!locator.isInitialized()) {
            return null;
        }

        return locator.getLastKnownLocation();
    }

    public void setLogger(LogCallback logger) {
        this.logger = logger;
    }
}
