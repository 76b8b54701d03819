/*
 * Supplies two device identifiers, smid and oaid, to the atom query framework, and loads them only
 * after privacy authorization. initAfterPrivacyAuth runs initSzlmSDK once on the main thread. That
 * method takes each identifier from the atom_sp preferences when it is cached, or else starts a
 * timer that polls the shuzilm SDK every 10 seconds until the value is stored. Each value found is
 * put in mParams under mParamsLock and sent through notifyAllObservers to global and per-key
 * observers. The query overloads return snapshots of mParams, and the waiting variants register
 * one-shot observers that remove themselves after the first non-empty result.
 */
package tech.fenmeria.atom.ext.szlm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.atom.AtomManager2;

import cn.shuzilm.core.Main;

import com.google.auto.service.AutoService;

import app.device.oaid.OaidUtils;

import util.ConfigReader;
import app.device.AppContext;
import deviceutil.NetworkHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import logging.Logger2;

import querycallback.ParamCallback;
import querycallback.ParamsCallback;

import queryobserver.AtomParamsObserver;
import queryobserver.AtomQueryObserver;

import tech.fenmeria.atom.query.PrivacySafeAtomParamsQuery;

@AutoService({PrivacySafeAtomParamsQuery.class})
public class SmidOaidQuery implements PrivacySafeAtomParamsQuery {
    // The same array instance is returned by getParamNames. The constructor seeds one per-key
    // observer set for each entry.
    private static final String[] PARAM_NAMES = {SmidOaidQuery.SMID, SmidOaidQuery.OAID};
    // Config keys that name a proxy URL for the SDK. The backup key is read only when the first
    // yields an empty value.
    private static final String IK_SZLM_PROXY = "ik_szlm_proxy";
    private static final String IK_SZLM_PROXY_BACKUP = "ah_szlm_proxy";
    public static final String OAID = "oaid";
    public static final String SMID = "smid";
    private static final String TAG = "SmidOaidQuery";
    // Assigned in initSzlmSDK and null before it runs. The timer tasks read it to decide whether
    // to keep polling.
    private SharedPreferences mAtomSp;
    // Copy-on-write sets let one-shot observers remove themselves while notifyAllObservers is
    // iterating over them.
    private final CopyOnWriteArraySet<AtomParamsObserver> mGlobalObservers = new CopyOnWriteArraySet<>();
    // Only keys seeded in the constructor accept per-key observers. After release clears this map,
    // every per-key registration is ignored.
    private final ConcurrentHashMap<String, CopyOnWriteArraySet<AtomQueryObserver>> mKeyObservers = new ConcurrentHashMap<>();
    // Set before initialization is posted, so a second call returns at once even if the SDK setup
    // has not run yet.
    private boolean isInitializedAfterPrivacyAuth = false;
    // Guarded by mParamsLock. An empty map means no identifier has been found yet.
    private final HashMap<String, String> mParams = new HashMap<>();
    private final Object mParamsLock = new Object();

    public SmidOaidQuery() {
        for (String paramName : PARAM_NAMES) {
            if (paramName != null) {
                this.mKeyObservers.put(paramName, new CopyOnWriteArraySet());
            }
        }
    }

    // Falls back to AppContext when AtomManager2 has no context. The result can still be null,
    // which initAfterPrivacyAuth handles.
    private Context getContext() {
        Context context = AtomManager2.getInstance().getContext();
        return context == null ? AppContext.getAppContext() : context;
    }

    private void initSzlmSDK(final Context context) {
        this.mAtomSp = context.getSharedPreferences("atom_sp", Context.MODE_PRIVATE);
        // The empty default means the value is not cached.
        String cachedSmid = this.mAtomSp.getString(SMID, "");
        final String cachedOaid = this.mAtomSp.getString(OAID, "");
        Main.init(context, "YOUR_SZLM_API_KEY", true);
        String proxyUrl = ConfigReader.get(context, IK_SZLM_PROXY);
        if (TextUtils.isEmpty(proxyUrl)) {
            proxyUrl = ConfigReader.get(context, IK_SZLM_PROXY_BACKUP);
        }
        if (!TextUtils.isEmpty(proxyUrl)) {
            // A setConfig return of 0 is logged as "success", and any other code is logged as is.
            // For example, 3 gives "result=3".
            Object result = "success";
            int config = Main.setConfig("url", proxyUrl);
            if (config != 0) {
                result = config;
            }
            Logger2.info(TAG, String.format("shuzilm use proxy: %s, result=%s", proxyUrl, result));
        }
        Main.setConfig("cdlmt", "1");
        Main.setConfig("pkglist", "1");
        String aid = AtomManager2.getInstance().getInfo().getAid();
        // A null aid becomes "", so the SDK query always gets a string.
        if (aid == null) {
            aid = "";
        }
        final String queryAid = aid;
        // A cached smid that fails isNotAllZeros starts polling. Otherwise it is published
        // straight from the cache.
        if (!OaidUtils.isNotAllZeros(cachedSmid)) {
            final Timer timer = new Timer();
            // Polls the SDK every 10 seconds until a smid has been stored.
            TimerTask smidTask = new TimerTask() {
                // Counts the runs that found no stored smid. It decides when the network checks
                // start.
                public int attemptCount = 0;

                private void onSmidReceived(String smid) {
                    // Only an smid that is not all zeros is stored. Any other value is logged, and
                    // the next tick asks again because the preference is still empty.
                    if (OaidUtils.isNotAllZeros(smid)) {
                        HashMap values;
                        Logger2.info(SmidOaidQuery.TAG, "got smid from szlm sdk: " + smid);
                        synchronized (SmidOaidQuery.this.mParamsLock) {
                            SmidOaidQuery.this.mParams.put(SmidOaidQuery.SMID, smid);
                            values = new HashMap(SmidOaidQuery.this.mParams);
                        }
                        // Writing the preference is what ends polling. SharedPreferences updates
                        // its in-memory value before the asynchronous apply finishes, so the next
                        // run sees it and cancels.
                        SmidOaidQuery.this.mAtomSp.edit().putString(SmidOaidQuery.SMID, smid).apply();
                        HashMap changedValues = new HashMap(1);
                        changedValues.put(SmidOaidQuery.SMID, smid);
                        // Observers are notified after the lock is released, so callbacks never
                        // run while mParamsLock is held.
                        SmidOaidQuery.this.notifyAllObservers(values, changedValues);
                        return;
                    }
                    Logger2.info(SmidOaidQuery.TAG, "got smid from szlm sdk failed!! " + smid);
                }

                @Override
                public void run() {
                    this.attemptCount = Math.max(this.attemptCount, 0);
                    if (TextUtils.isEmpty(SmidOaidQuery.this.mAtomSp.getString(SmidOaidQuery.SMID, ""))) {
                        // Runs happen at 0 s, 10 s and 20 s, so attempts 1 and 2 query whatever
                        // the network state, and the checks apply from the 20 s run onward.
                        int attempt = this.attemptCount + 1;
                        this.attemptCount = attempt;
                        // From the third attempt on, skip the query while the network is unusable or intercepted.
                        if (attempt > 2) {
                            if (!NetworkHelper.isNetworkConnected(context)) {
                                Logger2.warn(SmidOaidQuery.TAG, "检测到没有连接网络, 本次暂不尝试获取smid");
                                return;
                            }
                            boolean hasProxy = NetworkHelper.hasProxy();
                            boolean hasSystemProxy = NetworkHelper.hasSystemProxy();
                            if (hasProxy || hasSystemProxy) {
                                Logger2.warn(SmidOaidQuery.TAG, "检测到有系统代理, 本次暂不尝试获取smid");
                                return;
                            }
                            if (NetworkHelper.isVpnActive(context)) {
                                Logger2.warn(SmidOaidQuery.TAG, "检测到正在使用VPN, 本次暂不尝试获取smid");
                                return;
                            }
                        }
                        Logger2.info(SmidOaidQuery.TAG, "try to query smid from szlm sdk ...");
                        Main.getQueryID(context, queryAid, "", true, smid -> onSmidReceived(smid));
                    } else {
                        // Ends the timer thread once an smid is stored.
                        timer.cancel();
                    }
                }
            };
            // The first run happens immediately, then every 10,000 ms.
            timer.schedule(smidTask, 0, 10000);
        } else {
            // The cached value is published synchronously, so observers registered before this
            // call receive it at once.
            Logger2.info(TAG, "got smid from cache: " + cachedSmid);
            HashMap values = null;
            synchronized (this.mParamsLock) {
                this.mParams.put(SMID, cachedSmid);
                values = new HashMap(this.mParams);
            }
            HashMap changedValues = new HashMap(1);
            changedValues.put(SMID, cachedSmid);
            notifyAllObservers(values, changedValues);
        }
        // An invalid cached oaid is removed. Otherwise its non-empty value would make the first
        // run cancel the timer without polling.
        if (!OaidUtils.isValidId(cachedOaid)) {
            this.mAtomSp.edit().remove(OAID).apply();
            final Timer timer2 = new Timer();
            // Polls the SDK every 10 seconds until an oaid has been stored.
            TimerTask oaidTask = new TimerTask() {
                // On the Honor path a valid HMS oaid is saved directly. Otherwise the generic SDK
                // call is made, and its non-empty result is saved without the isValidId check.
                private void onHmsOaidReceived(Context context, String hmsOaid) {
                    Logger2.info(SmidOaidQuery.TAG, "got hms oaid from szlm sdk: " + hmsOaid);
                    if (OaidUtils.isValidId(hmsOaid)) {
                        Logger2.info(SmidOaidQuery.TAG, "use hms oaid: " + hmsOaid);
                        saveOaid(hmsOaid);
                        return;
                    }
                    Main.getOpenAnmsID(context, oaid -> onOaidReceived(oaid));
                }

                private void onOaidReceived(String oaid) {
                    if (!TextUtils.isEmpty(oaid)) {
                        Logger2.info(SmidOaidQuery.TAG, "got oaid from szlm sdk: " + oaid);
                        saveOaid(oaid);
                    }
                }

                private void onOpenAnmsIdReceived(String oaid) {
                    if (!TextUtils.isEmpty(oaid)) {
                        Logger2.info(SmidOaidQuery.TAG, "got oaid from szlm sdk: " + oaid);
                        saveOaid(oaid);
                    }
                }

                // Order matters: the preference write stops the timer on its next run, the mParams
                // update makes query see the value, and notification goes out last with a
                // snapshot.
                public final void saveOaid(String oaid) {
                    HashMap values;
                    SmidOaidQuery.this.mAtomSp.edit().putString(SmidOaidQuery.OAID, oaid).apply();
                    synchronized (SmidOaidQuery.this.mParamsLock) {
                        SmidOaidQuery.this.mParams.put(SmidOaidQuery.OAID, oaid);
                        values = new HashMap(SmidOaidQuery.this.mParams);
                    }
                    HashMap changedValues = new HashMap(1);
                    changedValues.put(SmidOaidQuery.OAID, oaid);
                    SmidOaidQuery.this.notifyAllObservers(values, changedValues);
                }

                @Override
                public void run() {
                    if (TextUtils.isEmpty(SmidOaidQuery.this.mAtomSp.getString(SmidOaidQuery.OAID, ""))) {
                        // Honor devices ask for the HMS identifier first and fall back to the
                        // generic call only if that result is invalid.
                        if (OaidUtils.isHonorDevice()) {
                            Logger2.info(SmidOaidQuery.TAG, "This device is honor and has hms service.");
                            Main.getHMSOpenAnmsID(context, oaid -> onHmsOaidReceived(context, oaid));
                            return;
                        }
                        Main.getOpenAnmsID(context, oaid -> onOpenAnmsIdReceived(oaid));
                        return;
                    }
                    // Ends polling once any oaid has been stored.
                    timer2.cancel();
                }
            };
            timer2.schedule(oaidTask, 0, 10000);
            // Skips publishing the cached oaid. The smid branch above has already been handled on
            // its own.
            return;
        }
        // A valid cached oaid is published without polling.
        Logger2.info(TAG, "got oaid from cache: " + cachedOaid);
        HashMap values = null;
        synchronized (this.mParamsLock) {
            this.mParams.put(OAID, cachedOaid);
            values = new HashMap(this.mParams);
        }
        HashMap changedValues = new HashMap(1);
        changedValues.put(OAID, cachedOaid);
        notifyAllObservers(values, changedValues);
    }

    @Override
    public String[] getParamNames() {
        return PARAM_NAMES;
    }

    @Override
    public void initAfterPrivacyAuth() {
        if (!this.isInitializedAfterPrivacyAuth) {
            this.isInitializedAfterPrivacyAuth = true;
            final Context context = getContext();
            // The SDK is initialized on the main thread.
            if (Looper.getMainLooper().getThread() != Thread.currentThread() || context == null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    Context initContext = context;
                    if (initContext == null) {
                        initContext = getContext();
                    }
                    if (initContext != null) {
                        initSzlmSDK(initContext);
                    }
                });
            } else {
                initSzlmSDK(context);
            }
        }
    }

    @Override
    public void initBeforePrivacyAuth() {
    }

    @Override
    public boolean isInitializedAfterPrivacyAuth() {
        return this.isInitializedAfterPrivacyAuth;
    }

    @Override
    public boolean isInitializedBeforePrivacyAuth() {
        // Always true, since initBeforePrivacyAuth has nothing to do.
        return true;
    }

    @Override
    public boolean isPrivacySensitive() {
        return true;
    }

    // Global observers get the full snapshot and the changed entries. Only observers of each
    // changed key get its new value. For example, saving oaid while smid is present sends {smid,
    // oaid} and {oaid} to global observers and calls only the oaid observers. The maps are wrapped
    // so observers cannot modify them.
    public void notifyAllObservers(Map<String, String> values, Map<String, String> changedValues) {
        Map<String, String> unmodifiableValues = Collections.unmodifiableMap(values);
        Map<String, String> unmodifiableChangedValues = Collections.unmodifiableMap(changedValues);
        for (AtomParamsObserver atomGlobalObserver : this.mGlobalObservers) {
            if (atomGlobalObserver != null) {
                atomGlobalObserver.onValuesChanged(unmodifiableValues, unmodifiableChangedValues);
            }
        }
        for (String paramName : unmodifiableChangedValues.keySet()) {
            if (paramName != null) {
                CopyOnWriteArraySet<AtomQueryObserver> keyObservers = this.mKeyObservers.get(paramName);
                if (keyObservers != null) {
                    String value = unmodifiableChangedValues.get(paramName);
                    for (AtomQueryObserver atomQueryObserver : keyObservers) {
                        if (atomQueryObserver != null) {
                            atomQueryObserver.onValueChanged(value);
                        }
                    }
                }
            }
        }
    }

    @Override
    public Map<String, String> query() {
        synchronized (this.mParamsLock) {
            // Returns null rather than an empty map when nothing has been found. Callers treat
            // null and empty alike.
            if (this.mParams.isEmpty()) {
                return null;
            }
            // A copy is returned, so callers cannot change mParams.
            return new HashMap(this.mParams);
        }
    }

    // When waitForParamValues is false, the current snapshot, possibly null, is returned immediately. When it is
    // true, the callback waits for data.
    @Override
    public void query(boolean waitForParamValues, final ParamsCallback paramsCallback) {
        Map<String, String> currentValues = query();
        if (!waitForParamValues) {
            paramsCallback.onResult(currentValues);
        } else if (currentValues != null && !currentValues.isEmpty()) {
            paramsCallback.onResult(currentValues);
        } else {
            // Checking again under mParamsLock closes a gap. Publishers update mParams under this
            // lock and notify only after releasing it, so either the recheck sees the value or the
            // observer is registered before the notification. The nested query re-enters the same
            // lock, which synchronized allows.
            synchronized (this.mParamsLock) {
                Map<String, String> recheckedValues = query();
                if (recheckedValues == null || recheckedValues.isEmpty()) {
                    // Waits for the first non-empty parameters.
                    registerObserver(new AtomParamsObserver() {
                        @Override
                        public void onValuesChanged(Map<String, String> values, Map<String, String> changedValues) {
                            // remove returns true only for the first caller, so the callback fires
                            // at most once even if notifications overlap.
                            if (!values.isEmpty() && SmidOaidQuery.this.mGlobalObservers.remove(this)) {
                                paramsCallback.onResult(values);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void query(boolean waitForParamValue, final String paramName, final ParamCallback paramCallback) {
        // query(paramName) gives null for a key with no value, and TextUtils.isEmpty treats null
        // and "" the same.
        String currentValue = query(paramName);
        if (!waitForParamValue) {
            paramCallback.onResult(currentValue);
        } else if (TextUtils.isEmpty(currentValue)) {
            synchronized (this.mParamsLock) {
                if (TextUtils.isEmpty(query(paramName))) {
                    // Waits for the first non-empty value of this key.
                    registerObserver(paramName, new AtomQueryObserver() {
                        @Override
                        public void onValueChanged(String value) {
                            CopyOnWriteArraySet<AtomQueryObserver> keyObservers = SmidOaidQuery.this.mKeyObservers.get(paramName);
                            // The self-removal makes this one-shot. If release has cleared the
                            // map, keyObservers is null and the callback is not called.
                            if (!TextUtils.isEmpty(value) && keyObservers != null && keyObservers.remove(this)) {
                                paramCallback.onResult(value);
                            }
                        }
                    });
                }
            }
        } else {
            paramCallback.onResult(currentValue);
        }
    }

    @Override
    public void registerObserver(AtomParamsObserver atomGlobalObserver) {
        this.mGlobalObservers.add(atomGlobalObserver);
    }

    @Override
    public void release() {
        // Clears the seeded per-key sets too, so later per-key registrations are ignored.
        this.mGlobalObservers.clear();
        this.mKeyObservers.clear();
    }

    @Override
    public void unregisterObserver(AtomParamsObserver atomGlobalObserver) {
        this.mGlobalObservers.remove(atomGlobalObserver);
    }

    @Override
    public void registerObserver(String paramName, AtomQueryObserver atomQueryObserver) {
        // A key that was not seeded in the constructor is ignored silently.
        CopyOnWriteArraySet keyObservers = this.mKeyObservers.get(paramName);
        if (keyObservers != null) {
            keyObservers.add(atomQueryObserver);
        }
    }

    @Override
    public void unregisterObserver(String paramName, AtomQueryObserver atomQueryObserver) {
        CopyOnWriteArraySet keyObservers = this.mKeyObservers.get(paramName);
        if (keyObservers != null) {
            keyObservers.remove(atomQueryObserver);
        }
    }

    @Override
    public String query(String paramName) {
        String value;
        // Reads under the same lock the timer callbacks use when they write.
        synchronized (this.mParamsLock) {
            value = this.mParams.get(paramName);
        }
        return value;
    }
}
