/*
 * Process-wide holder for one ConnectionConfig and an Android Context, with static getters that
 * the connection and subscribe code read settings through. Each getter goes through getConfig, so
 * every one of them needs init to have stored a config first. The address, atom-config and sign
 * suppliers are called on each request rather than cached, and each is checked for null with a
 * message before use. When the config leaves scheduler null, the class-level single-thread
 * executor is handed out instead.
 */
package connection;

import android.content.Context;

import functions.Transformer;
import functions.ValueProvider;

import sign.SignPayload;

import connection2.Connection;

import codec.PacketEncoder;
import codec.Timestamps;

import util.ConnectionUtils;
import util.Environment;
import logging.Logger2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import address.HostAddress;

import crypto.RsaManager;

public class ConnectionManager {

    public static final ConnectionManager INSTANCE = new ConnectionManager();
    /**
     * Created when the class loads and shared by every caller of getScheduler whose config has no
     * scheduler of its own.
     */
    public static final ScheduledExecutorService DEFAULT_EXECUTOR = Executors.newSingleThreadScheduledExecutor();
    public ConnectionConfig config;
    public Context context;

    public static Connection createUa2(PacketEncoder encoder) {
        Logger2.debug("ConnectionManager", "createUa() called with: uid = [" + encoder + "]");
        return getConfig().uaFactory.create(encoder);
    }

    public static ScheduledExecutorService getScheduler() {
        ScheduledExecutorService scheduler = getConfig().scheduler;
        return scheduler == null ? DEFAULT_EXECUTOR : scheduler;
    }

    public static Timestamps getUid() {
        return getConfig().userId;
    }

    /**
     * The supplier is read and called on each request, so replacing it in the config takes effect
     * on the next call.
     */
    public static JSONObject getAtomConfig() {
        ValueProvider<JSONObject> atomConfigSupplier = getConfig().atomConfigSupplier;
        ConnectionUtils.checkCondition(atomConfigSupplier != null, "没有配置原子信息");
        return atomConfigSupplier.get();
    }

    /**
     * Any static getter called before init reaches this check and throws IllegalStateException.
     */
    public static ConnectionConfig getConfig() {
        final ConnectionConfig config = getInstance().config;
        if (config == null) {
            throw new IllegalStateException("还没有对长链接进行配置");
        }
        return config;
    }

    public static int getConnectTimeout() {
        return getConfig().connectTimeout;
    }

    public static int getMaxQueueSize() {
        return getConfig().maxQueueSize;
    }

    public static int getReadTimeout() {
        return getConfig().readTimeout;
    }

    public static int getMaxRetries() {
        return getConfig().maxRetries;
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public static Environment getEnvironment() {
        return getConfig().environment;
    }


    public static int getWriteTimeout() {
        return getConfig().writeTimeout;
    }

    public static HostAddress getIp() {
        ValueProvider<HostAddress> ipSupplier = getConfig().ipSupplier;
        ConnectionUtils.checkCondition(ipSupplier != null, "没有配置ip");
        return ipSupplier.get();
    }

    public static RsaManager getRsaManager() {
        RsaManager rsaManager = getConfig().rsaManager;
        ConnectionUtils.checkCondition(rsaManager != null, "rsaManager == null");
        return rsaManager;
    }

    public static int getHeartbeatTimeout() {
        return getConfig().heartbeatTimeout;
    }

    /**
     * Returns the config's signEnabled flag.
     */
    public static boolean isDebugEnabled() {
        return getConfig().signEnabled;
    }

    /**
     * 计算签名
     */
    public static String computeSign(SignPayload signPayload) {
        // The transformer is applied on each call; the result is whatever string it builds from
        // the payload.
        Transformer<SignPayload, String> signValidator = getConfig().signValidator;
        ConnectionUtils.checkCondition(signValidator != null, "没有配置身份校验sign");
        return signValidator.apply(signPayload);
    }

    /**
     * The fields are assigned only after the checks, so if a check throws, the earlier context and
     * config stay in place. The defaults pass: maxRetries 10 > 0 and maxQueueSize 200 > 10, while
     * maxQueueSize 10 with maxRetries 10 fails the second check. A null config throws
     * NullPointerException at the first field read.
     */
    public void init(Context context, ConnectionConfig config) {
        ConnectionUtils.checkArgument(context != null);
        ConnectionUtils.checkArgument(config.maxRetries > 0);
        ConnectionUtils.checkState(config.maxQueueSize > config.maxRetries);
        this.context = context;
        this.config = config;
    }
}
