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

/**
 * Registered through AutoService as a PrivacySafeAtomParamsQuery. Serves smid and oaid from the
 * "atom_sp" cache or the SDK, and notifies observers when either one arrives.
 */
@AutoService({PrivacySafeAtomParamsQuery.class})
public class SmidOaidQuery implements PrivacySafeAtomParamsQuery {
    private static final String[] PARAM_NAMES = {SmidOaidQuery.SMID, SmidOaidQuery.OAID};
    private static final String IK_SZLM_PROXY = "ik_szlm_proxy";
    private static final String IK_SZLM_PROXY_BACKUP = "ah_szlm_proxy";
    public static final String OAID = "oaid";
    public static final String SMID = "smid";
    private static final String TAG = "SmidOaidQuery";
    private SharedPreferences mAtomSp;
    private final CopyOnWriteArraySet<AtomParamsObserver> mGlobalObservers = new CopyOnWriteArraySet<>();
    private final ConcurrentHashMap<String, CopyOnWriteArraySet<AtomQueryObserver>> mKeyObservers = new ConcurrentHashMap<>();
    private boolean isInitializedAfterPrivacyAuth = false;
    private final HashMap<String, String> mParams = new HashMap<>();
    private final Object mParamsLock = new Object();

    // Per-key observer sets exist only for PARAM_NAMES, so registerObserver with any other key is
    // dropped.
    public SmidOaidQuery() {
        for (String str : PARAM_NAMES) {
            if (str != null) {
                this.mKeyObservers.put(str, new CopyOnWriteArraySet());
            }
        }
    }

    // Falls back to ContextHolder when AtomManager2 has no context; the result can still be null.
    private Context getContext() {
        Context context = AtomManager2.getInstance().getContext();
        return context == null ? AppContext.getAppContext() : context;
    }

    // For each id, either publishes the cached value at once or starts a Timer that polls every 10
    // s until atom_sp holds a non-empty value.
    private void initSzlmSDK(final Context context) {
        this.mAtomSp = context.getSharedPreferences("atom_sp", Context.MODE_PRIVATE);
        String string = this.mAtomSp.getString(SMID, "");
        final String string2 = this.mAtomSp.getString(OAID, "");
        Main.init(context, "YOUR_SZLM_API_KEY", true);
        // The primary proxy key is tried first, then the backup key when it is empty. A setConfig
        // result of 0 is logged as "success"; any other result is logged as its code.
        String str = ConfigReader.get(context, IK_SZLM_PROXY);
        if (TextUtils.isEmpty(str)) {
            str = ConfigReader.get(context, IK_SZLM_PROXY_BACKUP);
        }
        if (!TextUtils.isEmpty(str)) {
            Object obj = "success";
            int config = Main.setConfig("url", str);
            if (config != 0) {
                obj = config;
            }
            Logger2.info(TAG, String.format("shuzilm use proxy: %s, result=%s", str, obj));
        }
        Main.setConfig("cdlmt", "1");
        Main.setConfig("pkglist", "1");
        String aid = AtomManager2.getInstance().getInfo().getAid();
        // A null aid becomes "" so getQueryID always receives a string.
        if (aid == null) {
            aid = "";
        }
        final String str2 = aid;
        // A cached smid that fails isNotAllZeros counts as missing and is queried again.
        if (!OaidUtils.isNotAllZeros(string)) {
            final Timer timer = new Timer();
            // Polls the SDK every 10 seconds until a smid has been stored.
            TimerTask smidTask = new TimerTask() {
                // Counts ticks: 0 s gives 1, 10 s gives 2, 20 s gives 3. Network checks therefore
                // start at 20 s.
                public int attemptCount = 0;

                // Only a value passing isNotAllZeros is stored, persisted and published. Otherwise
                // the timer keeps retrying.
                private void onSmidReceived(String str) {
                    if (OaidUtils.isNotAllZeros(str)) {
                        HashMap hashMap;
                        Logger2.info(SmidOaidQuery.TAG, "got smid from szlm sdk: " + str);
                        synchronized (SmidOaidQuery.this.mParamsLock) {
                            SmidOaidQuery.this.mParams.put(SmidOaidQuery.SMID, str);
                            hashMap = new HashMap(SmidOaidQuery.this.mParams);
                        }
                        SmidOaidQuery.this.mAtomSp.edit().putString(SmidOaidQuery.SMID, str).apply();
                        HashMap hashMap2 = new HashMap(1);
                        hashMap2.put(SmidOaidQuery.SMID, str);
                        SmidOaidQuery.this.notifyAllObservers(hashMap, hashMap2);
                        return;
                    }
                    Logger2.info(SmidOaidQuery.TAG, "got smid from szlm sdk failed!! " + str);
                }

                @Override
                public void run() {
                    this.attemptCount = Math.max(this.attemptCount, 0);
                    // Stops on atom_sp rather than mParams, so polling ends only after a value has
                    // been persisted.
                    if (TextUtils.isEmpty(SmidOaidQuery.this.mAtomSp.getString(SmidOaidQuery.SMID, ""))) {
                        int i = this.attemptCount + 1;
                        this.attemptCount = i;
                        // From the third attempt on, skip the query while the network is unusable or intercepted.
                        if (i > 2) {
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
                        // Nothing here stops another query on the next tick if this callback has
                        // not stored a smid by then.
                        Main.getQueryID(context, str2, "", true, smid -> onSmidReceived(smid));
                    } else {
                        timer.cancel();
                    }
                }
            };
            // Each Timer runs on its own background thread: first at 0 ms, then every 10000 ms.
            timer.schedule(smidTask, 0, 10000);
        } else {
            Logger2.info(TAG, "got smid from cache: " + string);
            HashMap hashMap = null;
            synchronized (this.mParamsLock) {
                this.mParams.put(SMID, string);
                hashMap = new HashMap(this.mParams);
            }
            HashMap hashMap2 = new HashMap(1);
            hashMap2.put(SMID, string);
            notifyAllObservers(hashMap, hashMap2);
        }
        // Oaid uses isValidId, a different check from the isNotAllZeros used for smid.
        if (!OaidUtils.isValidId(string2)) {
            this.mAtomSp.edit().remove(OAID).apply();
            final Timer timer2 = new Timer();
            // Polls the SDK every 10 seconds until an oaid has been stored.
            TimerTask oaidTask = new TimerTask() {
                // An HMS result that fails isValidId falls back to getOpenAnmsID.
                private void onHmsOaidReceived(Context context, String str) {
                    Logger2.info(SmidOaidQuery.TAG, "got hms oaid from szlm sdk: " + str);
                    if (OaidUtils.isValidId(str)) {
                        Logger2.info(SmidOaidQuery.TAG, "use hms oaid: " + str);
                        saveOaid(str);
                        return;
                    }
                    Main.getOpenAnmsID(context, oaid -> onOaidReceived(oaid));
                }

                // Stores any non-empty value without an isValidId check.
                private void onOaidReceived(String str) {
                    if (!TextUtils.isEmpty(str)) {
                        Logger2.info(SmidOaidQuery.TAG, "got oaid from szlm sdk: " + str);
                        saveOaid(str);
                    }
                }

                private void onOpenAnmsIdReceived(String str) {
                    if (!TextUtils.isEmpty(str)) {
                        Logger2.info(SmidOaidQuery.TAG, "got oaid from szlm sdk: " + str);
                        saveOaid(str);
                    }
                }

                // Persists, then updates mParams under the lock, then notifies outside it, so
                // observers never run while mParamsLock is held.
                public final void saveOaid(String str) {
                    HashMap hashMap;
                    SmidOaidQuery.this.mAtomSp.edit().putString(SmidOaidQuery.OAID, str).apply();
                    synchronized (SmidOaidQuery.this.mParamsLock) {
                        SmidOaidQuery.this.mParams.put(SmidOaidQuery.OAID, str);
                        hashMap = new HashMap(SmidOaidQuery.this.mParams);
                    }
                    HashMap hashMap2 = new HashMap(1);
                    hashMap2.put(SmidOaidQuery.OAID, str);
                    SmidOaidQuery.this.notifyAllObservers(hashMap, hashMap2);
                }

                @Override
                public void run() {
                    // Any non-empty stored oaid ends polling, even one that fails isValidId.
                    if (TextUtils.isEmpty(SmidOaidQuery.this.mAtomSp.getString(SmidOaidQuery.OAID, ""))) {
                        if (OaidUtils.isHonorDevice()) {
                            Logger2.info(SmidOaidQuery.TAG, "This device is honor and has hms service.");
                            Main.getHMSOpenAnmsID(context, oaid -> onHmsOaidReceived(context, oaid));
                            return;
                        }
                        Main.getOpenAnmsID(context, oaid -> onOpenAnmsIdReceived(oaid));
                        return;
                    }
                    timer2.cancel();
                }
            };
            timer2.schedule(oaidTask, 0, 10000);
            // Returns so the cached-oaid publish below runs only when a valid oaid is cached.
            return;
        }
        Logger2.info(TAG, "got oaid from cache: " + string2);
        HashMap hashMap3 = null;
        synchronized (this.mParamsLock) {
            this.mParams.put(OAID, string2);
            hashMap3 = new HashMap(this.mParams);
        }
        HashMap hashMap4 = new HashMap(1);
        hashMap4.put(OAID, string2);
        notifyAllObservers(hashMap3, hashMap4);
    }

    @Override
    public String[] getParamNames() {
        return PARAM_NAMES;
    }

    @Override
    public void initAfterPrivacyAuth() {
        // The flag is set before init is posted. A second call returns at once even if init has
        // not run yet.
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
        return true;
    }

    @Override
    public boolean isPrivacySensitive() {
        return true;
    }

    // Global observers get a read-only full snapshot plus the changed keys. Per-key observers get
    // only the value of each changed key.
    public void notifyAllObservers(Map<String, String> map, Map<String, String> map2) {
        Map<String, String> unmodifiableMap = Collections.unmodifiableMap(map);
        Map<String, String> unmodifiableMap2 = Collections.unmodifiableMap(map2);
        for (AtomParamsObserver atomGlobalObserver : this.mGlobalObservers) {
            if (atomGlobalObserver != null) {
                atomGlobalObserver.onValuesChanged(unmodifiableMap, unmodifiableMap2);
            }
        }
        for (String str : unmodifiableMap2.keySet()) {
            if (str != null) {
                CopyOnWriteArraySet<AtomQueryObserver> copyOnWriteArraySet = this.mKeyObservers.get(str);
                if (copyOnWriteArraySet != null) {
                    String str2 = unmodifiableMap2.get(str);
                    for (AtomQueryObserver atomQueryObserver : copyOnWriteArraySet) {
                        if (atomQueryObserver != null) {
                            atomQueryObserver.onValueChanged(str2);
                        }
                    }
                }
            }
        }
    }

    // Returns null rather than an empty map when nothing is stored; otherwise returns a copy.
    @Override
    public Map<String, String> query() {
        synchronized (this.mParamsLock) {
            if (this.mParams.isEmpty()) {
                return null;
            }
            return new HashMap(this.mParams);
        }
    }

    // When z is false, the current snapshot, possibly null, is returned immediately. When z is
    // true, the callback waits for data.
    @Override
    public void query(boolean z, final ParamsCallback paramsCallback) {
        Map<String, String> query = query();
        if (!z) {
            paramsCallback.onResult(query);
        } else if (query != null && !query.isEmpty()) {
            paramsCallback.onResult(query);
        } else {
            // Rechecks under mParamsLock. Writers put under this lock and notify after releasing
            // it, so a value stored between the first check and registration is never missed.
            synchronized (this.mParamsLock) {
                Map<String, String> query2 = query();
                if (query2 == null || query2.isEmpty()) {
                    // Waits for the first non-empty parameters.
                    registerObserver(new AtomParamsObserver() {
                        @Override
                        public void onValuesChanged(Map<String, String> map, Map<String, String> map2) {
                            if (!map.isEmpty() && SmidOaidQuery.this.mGlobalObservers.remove(this)) {
                                paramsCallback.onResult(map);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void query(boolean z, final String str, final ParamCallback paramCallback) {
        String query = query(str);
        if (!z) {
            paramCallback.onResult(query);
        } else if (TextUtils.isEmpty(query)) {
            synchronized (this.mParamsLock) {
                // An unknown key has no observer set, so this registration is dropped and the
                // callback never fires.
                if (TextUtils.isEmpty(query(str))) {
                    // Waits for the first non-empty value of this key.
                    registerObserver(str, new AtomQueryObserver() {
                        @Override
                        public void onValueChanged(String value) {
                            CopyOnWriteArraySet<AtomQueryObserver> keyObservers = SmidOaidQuery.this.mKeyObservers.get(str);
                            if (!TextUtils.isEmpty(value) && keyObservers != null && keyObservers.remove(this)) {
                                paramCallback.onResult(value);
                            }
                        }
                    });
                }
            }
        } else {
            paramCallback.onResult(query);
        }
    }

    @Override
    public void registerObserver(AtomParamsObserver atomGlobalObserver) {
        this.mGlobalObservers.add(atomGlobalObserver);
    }

    @Override
    public void release() {
        // Clearing mKeyObservers removes the per-key sets too, so later registerObserver(key, …)
        // calls are no-ops.
        this.mGlobalObservers.clear();
        this.mKeyObservers.clear();
    }

    @Override
    public void unregisterObserver(AtomParamsObserver atomGlobalObserver) {
        this.mGlobalObservers.remove(atomGlobalObserver);
    }

    @Override
    public void registerObserver(String str, AtomQueryObserver atomQueryObserver) {
        CopyOnWriteArraySet copyOnWriteArraySet = this.mKeyObservers.get(str);
        if (copyOnWriteArraySet != null) {
            copyOnWriteArraySet.add(atomQueryObserver);
        }
    }

    @Override
    public void unregisterObserver(String str, AtomQueryObserver atomQueryObserver) {
        CopyOnWriteArraySet copyOnWriteArraySet = this.mKeyObservers.get(str);
        if (copyOnWriteArraySet != null) {
            copyOnWriteArraySet.remove(atomQueryObserver);
        }
    }

    @Override
    public String query(String str) {
        String str2;
        synchronized (this.mParamsLock) {
            str2 = this.mParams.get(str);
        }
        return str2;
    }
}
