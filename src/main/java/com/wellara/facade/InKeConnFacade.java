/*
 * A single shared entry point for a long-lived messaging connection. init, or a
 * ConnectionBuilder's start, calls install, which combines the builder with the current timeout
 * values into a connection config and passes it to ConnectionManager. After that the singleton
 * tracks room subscriptions by room id, forwards outgoing requests to a sender made on first use,
 * registers callbacks with MsgCenter, and asks the launcher's live connection to resend room entry
 * for history sync. refresh and cleanCache update or clear the host list, backup URIs and timeouts
 * that install and host picking read.
 */
package com.wellara.facade;

import android.app.Application;
import android.content.Context;

import app.connect.ParallelConnectStrategy;
import app.connect.SimpleConnectStrategy;
import app.connection.ConnectionTimeouts;
import app.connection.IpManager;
import app.msg.MsgCallback;
import app.msg.MsgCenter;

import conn.send.MsgSender;
import conn.send.SendRequest;

import connection2.Connection;
import connection2.UaFactory;
import connection.ConnectionLauncher;
import connection2.HandshakeConnection;

import connection.ConnectionManager;

import crypto.RsaManager;

import functions.ValueProvider;

import address.HostAddress;

import solronor.HttpBackManager;

import core.ConnectionListener;

import logging.LoggingListener;

import push.PushManager;

import codec.Timestamps;
import codec.PacketEncoder;

import common.LogPrinter;

import subscribe.Subscriber;

import logging.Logger2;
import util.Environment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class InKeConnFacade {
    private static final String TAG = "InKeConnFacade";
    private static final InKeConnFacade INSTANCE = new InKeConnFacade();
    private final Map<String, Subscriber> mSubscribers = new ConcurrentHashMap<>();
    /**
     * Round-robin counter for nextHost. Because it is incremented before use, with 3 hosts the
     * first pick is index 1.
     */
    private final AtomicInteger sIndex = new AtomicInteger(0);
    /**
     * Set only by install, so getContext returns null until install has run.
     */
    private Application mContext;
    private ConnectionLauncher connLauncher;
    private MsgSender sender;

    /**
     * Holds settings for refresh, which copies every field into IpManager, HttpBackManager or
     * ConnectionTimeouts.
     */
    public static class ConnectionConfig {
        public int connectTimeout;
        public int heartbeatInterval;
        public int idleTimeout;
        public int maxRetry;
        public int pingInterval;
        public int reconnectInterval;
        public int requestTimeout;
        public List<HostAddress> servers;
        public String[] hosts;

        public ConnectionConfig() {
        }
    }

    private InKeConnFacade() {
    }

    public static Context getContext() {
        return getInstance().mContext;
    }

    public static InKeConnFacade getInstance() {
        return INSTANCE;
    }

    /**
     * Installs at once using the enterprise id as the session, the caller's params supplier and
     * the builder's defaults for everything else.
     */
    public static void init(Application context, long enterpriseId, ValueProvider<JSONObject> paramsSupplier) {
        getInstance().Builder().setSession(Timestamps.of(enterpriseId)).setParamsSupplier(paramsSupplier).start(context);
    }

    private void install(Application context, ConnectionBuilder builder) {
        this.mContext = context;
        Timestamps session = builder.getSession();
        // A builder from Builder() that never had setSession called fails here, before any state
        // besides mContext is changed.
        if (session == null) {
            throw new IllegalStateException("apkSession is null~");
        }
        connection.ConnectionConfig builder2 = new connection.ConnectionConfig(session);
        builder2.uaFactory = builder.getConnectionFactory();
        builder2.rsaManager = new RsaManager(this.mContext);
        // ConnectionTimeouts values are scaled by 1000 here, so a value of 10 becomes 10000.
        // maxRetries takes the heartbeatInterval value without scaling.
        builder2.connectTimeout = ConnectionTimeouts.connectTimeout.getValue() * 1000;
        builder2.maxRetries = ConnectionTimeouts.heartbeatInterval.getValue();
        builder2.readTimeout = ConnectionTimeouts.handshakeTimeout.getValue() * 1000;
        builder2.writeTimeout = ConnectionTimeouts.loginTimeout.getValue() * 1000;
        builder2.heartbeatTimeout = ConnectionTimeouts.subscribeTimeout.getValue() * 1000;
        builder2.maxQueueSize = 120;
        // The supplier picks a host on each call, so hosts replaced later by refresh are used on
        // the next pick.
        builder2.ipSupplier = () -> nextHost();
        builder2.atomConfigSupplier = builder.getParamsSupplier();
        builder2.environment = builder.getLogLevel();
        ConnectionManager.getInstance().init(this.mContext, builder2);
    }

    // Picks the known hosts in turn, or null when none is known
    private HostAddress nextHost() {
        List<HostAddress> hosts = IpManager.getHosts();
        if (hosts != null && !hosts.isEmpty()) {
            // The modulo keeps the index inside the current list: with 3 hosts and a counter of 4,
            // the pick is index 1.
            return hosts.get(this.sIndex.incrementAndGet() % hosts.size());
        }
        return null;
    }

    /**
     * Each call returns a fresh builder, so settings are never shared between builders.
     */
    public ConnectionBuilder Builder() {
        return new ConnectionBuilder(this);
    }

    public void cleanCache() {
        IpManager.clearHosts();
        HttpBackManager.clearCache();
        ConnectionTimeouts.clearAll();
    }

    public ConnectionLauncher getLauncher() {
        // Created on first use and reused afterwards, so syncHistoryMsg always asks the same
        // launcher for its connection.
        if (this.connLauncher == null) {
            this.connLauncher = new ConnectionLauncher();
        }
        return this.connLauncher;
    }

    public Map<String, Subscriber> getSubscribers() {
        return this.mSubscribers;
    }

    /**
     * A null config is ignored. Hosts are read again on every nextHost call, but install reads
     * timeouts only once, so new timeout values matter only if install runs again.
     */
    public void refresh(ConnectionConfig builder) {
        if (builder == null) {
            return;
        }
        IpManager.updateHosts(builder.servers);
        HttpBackManager.setBackupUris(builder.hosts);
        ConnectionTimeouts.applyTimeouts(builder.connectTimeout, builder.reconnectInterval, builder.maxRetry, builder.heartbeatInterval, builder.pingInterval, builder.idleTimeout, builder.requestTimeout);
    }

    public void registerMsgObserver(String key, String flag, MsgCallback callback) {
        MsgCenter.getInstance().addListener(key, flag, callback);
    }

    public void send(SendRequest message) {
        if (this.sender == null) {
            this.sender = new MsgSender();
        }
        this.sender.send(message);
    }

    public boolean subscribe(String roomId) {
        // An existing subscription for the room is left untouched and false is returned. Otherwise
        // the new subscriber subscribes first and is only then recorded.
        Subscriber first = this.mSubscribers.get(roomId);
        if (first != null) {
            return false;
        }
        Subscriber subsBuilder = new Subscriber(roomId);
        subsBuilder.subscribe();
        this.mSubscribers.put(roomId, subsBuilder);
        return true;
    }

    public void syncHistoryMsg(String roomId) {
        Connection connection = getLauncher().getConnection();
        // History sync is attempted only on an active channel. Otherwise the call returns with no
        // callback and no log.
        if (connection == null || !connection.isChannelActive()) {
            return;
        }
        // The outcome of the room-entry resend is only logged and is not reported back to the
        // caller.
        connection.sendEnterLive(roomId, new Connection.ConnectCallback() {
            @Override // connection2.Connection.ConnectCallback
            public void onFailure(int code, Throwable error) {
                Logger2.error(InKeConnFacade.TAG, "syncHistoryMsg send failed", error);
            }

            @Override // connection2.Connection.ConnectCallback
            public void onSuccess() {
                Logger2.i(InKeConnFacade.TAG, "syncHistoryMsg send success");
            }
        });
    }

    public void unRegisterMsgObserver(MsgCallback callback) {
        MsgCenter.getInstance().removeListener(callback);
    }

    public boolean unSubscribe(String roomId) {
        // Removing before unsubscribing means a repeated call for the same room returns false and
        // does not call unsubscribe twice.
        Subscriber first = this.mSubscribers.remove(roomId);
        if (first == null) {
            return false;
        }
        first.unsubscribe();
        return true;
    }

    /**
     * Fluent setters return the same builder. The connection factory keeps reading this builder
     * after start, whenever a connection is created.
     */
    public static class ConnectionBuilder {
        public final InKeConnFacade owner;
        public Environment logLevel = Environment.DEFAULT;
        public Timestamps session = null;
        public boolean autoReconnect = false;
        /**
         * The default supplier logs a message and returns an empty JSONObject on every call.
         */
        public ValueProvider<JSONObject> paramsSupplier = () -> defaultParams();
        public UaFactory connectionFactory = new UaFactory() {
            @Override // connection2.UaFactory
            public Connection create(PacketEncoder encoder) {
                Connection connection = new HandshakeConnection(encoder);
                connection.setConnector(ConnectionBuilder.this.useHeartbeat ? new ParallelConnectStrategy() : new SimpleConnectStrategy());
                connection.addListener(new LoggingListener("Connection"));
                // setClient gives this connection to PushManager, and the listener it returns is
                // the one added.
                connection.addListener(PushManager.getInstance().setClient(connection));
                if (ConnectionBuilder.this.interceptors != null) {
                    for (ConnectionListener interceptor : ConnectionBuilder.this.interceptors) {
                        connection.addListener(interceptor);
                    }
                }
                return connection;
            }
        };
        /**
         * Chooses the parallel connect strategy instead of the simple one. No setter is shown, so
         * set the field directly.
         */
        public boolean useHeartbeat = false;
        public List<ConnectionListener> interceptors = null;
        public LogPrinter logPrinter = null;

        public ConnectionBuilder(InKeConnFacade owner) {
            this.owner = owner;
        }

        public static JSONObject defaultParams() {
            Logger2.i("InKeConnFacade", "配置原子参数~，需要自行实现");
            return new JSONObject();
        }

        public Timestamps getSession() {
            return this.session;
        }

        public ValueProvider<JSONObject> getParamsSupplier() {
            return this.paramsSupplier;
        }

        public UaFactory getConnectionFactory() {
            return this.connectionFactory;
        }

        public ConnectionBuilder addInterceptor(ConnectionListener interceptor) {
            if (this.interceptors == null) {
                // The list is created on the first add. As a CopyOnWriteArrayList, the factory's
                // loop works on a snapshot even if interceptors are added while it runs.
                this.interceptors = new CopyOnWriteArrayList<>();
            }
            this.interceptors.add(interceptor);
            return this;
        }

        public ConnectionBuilder setSession(Timestamps session) {
            this.session = session;
            return this;
        }

        public ConnectionBuilder setParamsSupplier(ValueProvider<JSONObject> supplier) {
            this.paramsSupplier = supplier;
            return this;
        }

        public ConnectionBuilder setLogLevel(Environment level) {
            this.logLevel = level;
            return this;
        }

        /**
         * install passes this value to the connection config as its environment.
         */
        public Environment getLogLevel() {
            return this.logLevel;
        }

        public ConnectionBuilder setLogger(LogPrinter printer) {
            this.logPrinter = printer;
            return this;
        }

        public void start(Application context) {
            this.owner.install(context, this);
        }
    }
}
