/*
 * Singleton that builds the ordered parameter map attached to each tracking report. init stores
 * the context and seeds the client version, last uid, device string and OS level. buildParams then
 * combines params-provider values, ids cached on first use, the cached network type, a per-uid
 * sequence number and, last, the provider's extras. The network type is refreshed by a
 * connectivity receiver, which the first buildParams call registers once a context exists and
 * tracking is enabled.
 */
package tech.fenmeria.tracker;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import app.atom.AtomManager2;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import sm.ScaleMatrixCalculator;
import sm.ZegoVideoMediaControl;

import zm.TimeFormatter;
import zm.TrackerLogger;

import util.ParamCodec;

/**
 * 上报服务的管理和atom的统一接口
 */
public class TrackerAtomManager {

    @SuppressLint("StaticFieldLeak")
    public static final TrackerAtomManager instance = new TrackerAtomManager();

    public Context context;
    public String eaid = "";
    @SuppressWarnings("FieldCanBeLocal")
    public String clientVersion = "";
    public String lastUid = "";
    public String userAgent = "";
    public String osVersion = "";
    public int sequence = 0;
    public String alternateId = "";
    public String mtid = "";
    public String mtxid = "";
    public String networkType = "";

    /**
     * Flipped once by compareAndSet, so repeated or concurrent buildParams calls register a single
     * receiver.
     */
    public final AtomicBoolean receiverRegistered = new AtomicBoolean(false);

    public static TrackerAtomManager getInstance() {
        return instance;
    }

    /**
     * 上报atom封装参数
     * @return 封装参数
     */
    @SuppressLint("HardwareIds")
    public synchronized LinkedHashMap<String, String> buildParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // 首次构建参数时刷新网络状态并注册网络变化广播
        if (context != null && ScaleMatrixCalculator.getInstance().isEnabled()) {
            if (receiverRegistered.compareAndSet(false, true)) {
                refreshNetworkType();
                registerConnectivityReceiver(context);
            }
        }

        // With no provider the same ten keys get empty strings, so the LinkedHashMap keeps one key
        // set and order either way.
        ZegoVideoMediaControl vi = ScaleMatrixCalculator.getInstance().getParamsProvider();
        if (vi != null) {
            params.put("cv", vi.getClientVersion());
            params.put("lc", vi.getLc());
            params.put("uid", vi.getUid());
            params.put("cc", vi.getCc());
            params.put("evid", vi.getEvid());
            params.put("smid", vi.getSmid());
            params.put("oaid", vi.getOaid());
            params.put("ndid", vi.getNdid());
            params.put("msid", vi.getMsid());
            params.put("meid", vi.getMeid());
            // The four ids are cached after init. The copy runs again on later calls only while
            // eaid is still empty or null.
            if (context != null && TextUtils.isEmpty(eaid)) {
                eaid = vi.getEaid();
                alternateId = vi.getEicc();
                mtid = vi.getMtid();
                mtxid = vi.getMtxid();
            }
        } else {
            params.put("cv", "");
            params.put("lc", "");
            params.put("uid", "");
            params.put("cc", "");
            params.put("evid", "");
            params.put("smid", "");
            params.put("oaid", "");
            params.put("ndid", "");
            params.put("msid", "");
            params.put("meid", "");
        }

        params.put("afid", vi != null ? vi.getAfid() : "");
        // source_info
        params.put("source_info", vi != null ? vi.getSourceInfo() : "");
        // logid
        params.put("logid", vi != null ? vi.getLogid() : "");
        params.put("eicc", ParamCodec.encode(alternateId));
        params.put("eaid", ParamCodec.encode(eaid));
        // ua
        params.put("ua", userAgent);
        // The key comes from transformBytes on this byte array; the value is the atom config's
        // value.
        params.put(transformBytes(new byte[]{104, 106, 94, 96, 111, 111, 104, 99}), AtomManager2.getInstance().getConfig().getValue());
        // 网络状态
        params.put("conn", networkType);
        // os版本
        params.put("osversion", osVersion);
        // mtid
        params.put("mtid", mtid);
        // mtxid
        params.put("mtxid", mtxid);

        // 每个用户维护一个seq自增
        String nowUid = currentUid();
        // seq counts per uid: reports for uid A carry 0, 1, 2, and the first one after switching
        // to B carries 0 again. init seeds lastUid so the starting uid is not seen as a switch.
        if (!nowUid.equals(lastUid)) {
            sequence = 0;
            TrackerLogger.info(String.format("TrackerAtomManager: uid更换 %s -> %s, seq重置为0", lastUid, nowUid));
            lastUid = nowUid;
        }
        params.put("seq", String.valueOf(sequence++));

        // 追加 getExtras() 中的参数
        if (vi != null && null != vi.getExtras()) {
            synchronized (vi.getExtras()) {
                try {
                    params.putAll(vi.getExtras());
                } catch (Throwable th) {
                    TrackerLogger.error(String.format("TrackerAtomManager: 读取extras发生异常, e=%s", th));
                }
            }
        }

        return params;
    }

    /**
     * Never returns null, so buildParams can call equals on it directly.
     */
    public String currentUid() {
        String uid = "";
        ZegoVideoMediaControl vi = ScaleMatrixCalculator.getInstance().getParamsProvider();
        if (vi != null) {
            uid = vi.getUid();
            uid = uid != null ? uid : "";
        }
        return uid;
    }

    /**
     * 初始化参数配置
     */
    public void init(Context context) {
        // The context marks initialization: only the first call with a non-null context takes
        // effect.
        if (this.context != null) {
            TrackerLogger.info("TrackerAtomManager has been initialized");
            return;
        }

        this.context = context;
        ZegoVideoMediaControl vi = ScaleMatrixCalculator.getInstance().getParamsProvider();
        if (vi != null) {
            clientVersion = vi.getClientVersion();
            lastUid = vi.getUid();
        } else {
            clientVersion = "";
            lastUid = "";
        }
        // For example, "Google" and "Pixel 7" become "GooglePixel7", and API 33 gives
        // "android_33".
        userAgent = (Build.MANUFACTURER + Build.MODEL).replace(" ", "");
        osVersion = "android_" + Integer.toString(Build.VERSION.SDK_INT);
        TrackerLogger.info("TrackerAtomManager init");
    }

    /**
     * Adds one to each byte, with 127 wrapping to -128, and decodes the bytes as UTF-8; for
     * example, 97 ('a') becomes 98 ('b').
     */
    public static String transformBytes(byte[] bytes) {
        byte[] bytes2 = new byte[bytes.length];
        for (int i = 0; i < bytes.length; ++i) {
            if (bytes[i] < Byte.MAX_VALUE) {
                bytes2[i] = (byte) (bytes[i] + 1);
            } else {
                bytes2[i] = Byte.MIN_VALUE;
            }
        }
        return new String(bytes2, StandardCharsets.UTF_8);
    }

    // 注册接收网络状态改变广播
    public final void registerConnectivityReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.setPriority(Integer.MAX_VALUE);

        TrackerAtomNetworkChangeReceiver receiver = new TrackerAtomNetworkChangeReceiver();

        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * 网络变化时刷新网络状态
     */
    public static class TrackerAtomNetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // Changes arriving while tracking is disabled are not recorded, so the cached type
                // can lag until the next enabled change.
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) &&
                        ScaleMatrixCalculator.getInstance().isEnabled()) {
                    TrackerAtomManager.getInstance().refreshNetworkType();
                }
            }
        }
    }

    public void refreshNetworkType() {
        // Before init the cached type keeps its last value, which starts empty.
        if (context == null) {
            return;
        }
        networkType = TimeFormatter.getNetworkType(context);
    }
}
