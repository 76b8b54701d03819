/*
 * Runs one Netty client connection and fans its events out to a list of ConnectionListener
 * objects. connect() builds a Bootstrap on a shared event loop, and the ConnectStrategy opens the
 * channel. The pipeline's state handler then turns channel events into the on* methods here, which
 * forward them to every listener. Outgoing requests get a Message2 header from createMessage and a
 * JSON payload from buildPayload, and are written through the strategy's current channel, with the
 * outcome reported to a ConnectCallback. The shutdown flag, read under the object's lock, stops
 * connects, reconnects and the channel, message, exception and user-event notifications.
 * Subclasses add codec handlers through the two add*Handlers hooks.
 */
package connection2;

import android.text.TextUtils;

import app.msg.MsgCenter;

import app.connect.ConnectStrategy;
import app.connect.SimpleConnectStrategy;

import app.login2.LoginManager2;

import reconnect.BackoffReconnectPolicy;
import reconnect.ReconnectPolicy;

import com.wellara.conn.core.InkeConnException;
import com.wellara.conn.core.uint.UInt16;

import connection.ConnectionManager;

import util.ConnectionUtils;
import logging.Logger2;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.ReadTimeoutHandler;
import io.netty.handler.timeout.WriteTimeoutHandler;
import io.netty.util.concurrent.Future;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import core.ConnectionListener;
import core.Message2;

import address.HostAddress;

import idle.IdleHandler;

import codec.PacketEncoder;
import codec.Timestamps;

import codec.ProtocolDecoder;
import codec.ProtocolEncoder;

import constants.ConnectionConstants;
import constants.DefaultConstants;
import constants.MessageConstants;
import constants.ProtocolConstants;

import auth.LoginHandler;

import heartbeat.PingHandler;

import reliable.MessageCache;

public class Connection {
    /**
     * A single-thread event loop group shared by every Connection, so the handler callbacks of all
     * their channels run on that one thread.
     */
    public static final EventLoopGroup loggingHandler = new NioEventLoopGroup(1);

    public final PacketEncoder user;
    public final UInt16 serviceId;
    /**
     * Built with a capacity argument of 2000; subclasses pass the same instance to both inbound
     * and outbound pipeline handlers.
     */
    public final MessageCache messageCache = new MessageCache(2000);
    /**
     * Receives this connection at construction; the subclass registers it as a listener and calls
     * doLogin on it once the handshake succeeds.
     */
    public final LoginManager2 eventListener = new LoginManager2(this);
    /**
     * The empty string means no group: isSameGroup then accepts every message, and buildPayload
     * adds no gid. It is reset to empty whenever the channel goes inactive.
     */
    public volatile String groupId = "";

    public volatile HostAddress serverAddress;
    public volatile ReconnectPolicy reconnectPolicy;

    /**
     * Not volatile; isShutdown and shutdown() read and write it under synchronized(this), which
     * gives the cross-thread visibility.
     */
    public boolean shutdown = false;
    public volatile ConnectStrategy connector = new SimpleConnectStrategy();

    /**
     * Iteration works on a snapshot, so listeners may add or remove listeners during a dispatch
     * without a ConcurrentModificationException.
     */
    public final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Registers the ping, idle, message-publishing and login listeners; subclass listeners are
     * added after these.
     */
    public Connection(PacketEncoder user, UInt16 serviceId) {
        this.user = user;
        this.serviceId = serviceId;
        addListener(new PingHandler(this, ConnectionManager.getMaxRetries(), ConnectionConstants.PING_INTERVAL));
        addListener(new IdleHandler(this));
        addListener(new ConnectionListener() {
            @Override
            public void onMessage(Message2 message2) {
                // Publishes each inbound message to MsgCenter, with isSameGroup as the filter, so
                // messages tagged for another group can be dropped.
                MsgCenter.getInstance().publish(message2, Connection.this::isSameGroup);
            }
        });
        addListener(new LoginHandler(this));
        // setReconnectPolicy also attaches the policy to this connection; calling it again
        // replaces this default.
        setReconnectPolicy(new BackoffReconnectPolicy(400, 1.5F, 2000));
    }

    public void setConnector(ConnectStrategy connector) {
        this.connector = connector;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setReconnectPolicy(ReconnectPolicy reconnectPolicy) {
        this.reconnectPolicy = reconnectPolicy;
        reconnectPolicy.attach(this);
    }

    /**
     * The flag is set and the connector cancelled under the lock, so connect or reconnect checking
     * isShutdown afterwards backs out. Listeners are then told outside the lock, and onShutdown
     * empties the list, so later events reach no one.
     */
    public void shutdown() {
        synchronized (this) {
            this.shutdown = true;
            connector.cancel();
        }
        onShutdown();
    }

    /**
     * Merges "liveid" into the extra JSON that createMessage filled with "long-uid". If the extra
     * cannot be parsed, the error is logged and the message is still sent with its original extra.
     */
    public void sendEnterLive(String liveId, ConnectCallback connectCallback) {
        Message2 enterMsg = createMessage(ConnectionConstants.ENTER_LIVE_CMD);
        try {
            String extra = enterMsg.extra;
            JSONObject extraJSON = TextUtils.isEmpty(extra) ? new JSONObject() : new JSONObject(extra);
            extraJSON.put("liveid", liveId);
            enterMsg.extra = extraJSON.toString();
        } catch (Exception e) {
            Logger2.error("Connection", "添加liveid发生异常", e);
        }
        writeMessage(enterMsg, connectCallback);
    }

    /**
     * Hook that is empty here; initPipeline calls it right after the protocol decoder, so added
     * handlers see decoded messages before the state handler does.
     */
    public void addDecodeHandlers(ChannelPipeline ctx) {
    }

    /**
     * Hook that is empty here; initPipeline calls it right after the protocol encoder. Outbound
     * writes run tail to head, so handlers added here run before ProtocolEncoder.
     */
    public void addEncodeHandlers(ChannelPipeline ctx) {

    }

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Does nothing after shutdown; otherwise each listener's onChannelActive runs through
     * runSafely.
     */
    public void onChannelActive(ChannelHandlerContext ctx) {
        if (isShutdown()) {
            return;
        }
        ConnectionUtils.forEach(listeners, this::notifyConnected);
    }

    private void notifyConnected(ConnectionListener listener) {
        runSafely(listener::onChannelActive);
    }

    public void onChannelInactive() {
        if (isShutdown()) {
            return;
        }
        // 首先重置 groupId
        synchronized (this) {
            setGroupId("");
        }
        // Each listener's failure is caught by runSafely, so one throwing listener does not keep
        // the others from being told.
        ConnectionUtils.forEach(listeners, this::notifyDisconnected);
    }

    public void onMessageRead(Message2 message) {
        if (isShutdown()) {
            return;
        }
        ConnectionUtils.forEach(listeners, listener -> notifyMessage(message, listener));
    }

    /**
     * Unlike the channel events, this and the connect-result and idle notifications are not
     * checked against the shutdown flag.
     */
    public void onConnectionOpened(HostAddress address, long cost) {
        ConnectionUtils.forEach(listeners, listener -> deliverChannelChange(address, cost, listener));
    }

    /**
     * Listeners hear the failure first. reconnect then returns at once if the connection is shut
     * down or a connect is still in progress.
     */
    public void onConnectFailed(Throwable cause, long cost) {
        ConnectionUtils.forEach(listeners, listener -> deliverError(cause, cost, listener));
        reconnect("connect failed");
    }

    public void onIdle() {
        ConnectionUtils.forEach(listeners, ConnectionListener::onIdle);
    }

    public void onConnectSuccess(HostAddress hostAddress, long cost) {
        // Stored before listeners run, so getServerAddress already returns the new address inside
        // their onConnected.
        this.serverAddress = hostAddress;
        ConnectionUtils.forEach(listeners, listener -> deliverConnected(hostAddress, cost, listener));
    }

    public void onException(Throwable cause) {
        if (isShutdown()) {
            return;
        }
        // Listeners are called directly here, not through runSafely, so an exception thrown from a
        // listener's onException propagates to the caller.
        ConnectionUtils.forEach(listeners, listener -> deliverException(cause, listener));
    }

    public void onShutdown() {
        synchronized (this) {
            ConnectionUtils.recordShutdown(shutdown);
        }
        // Listeners are cleared after notification, so each one gets onShutdown once and no events
        // after it.
        ConnectionUtils.forEach(listeners, ConnectionListener::onShutdown);
        listeners.clear();
    }

    public void onUserEvent2(Object evt) {
        if (isShutdown()) {
            return;
        }
        ConnectionUtils.forEach(listeners, listener -> notifyUserEvent(evt, listener));
    }

    private void notifyUserEvent(Object evt, ConnectionListener listener) {
        runSafely(() -> deliverUserEvent(listener, evt));
    }

    public static void deliverUserEvent(ConnectionListener listener, Object evt) {
        listener.onUserEvent(evt);
    }

    public static void deliverException(Throwable cause, ConnectionListener listener) {
        listener.onException(cause);
    }

    public static void deliverConnected(HostAddress hostAddress, long cost, ConnectionListener listener) {
        listener.onConnected(hostAddress, cost);
    }

    public static void deliverError(Throwable cause, long cost, ConnectionListener listener) {
        listener.onConnectFailed(cause, cost);
    }

    public static void deliverChannelChange(HostAddress address, long cost, ConnectionListener listener) {
        listener.onChannelChanged(address, cost);
    }

    private void notifyMessage(Message2 message, ConnectionListener listener) {
        runSafely(() -> deliverMessage(listener, message));
    }

    public static void deliverMessage(ConnectionListener listener, Message2 message) {
        listener.onMessage(message);
    }

    /**
     * The body is the JSON text from buildPayload, with uid and bus_buf, encoded by
     * ConnectionUtils.encode. The result and failure codes are those of writeMessage.
     */
    public Future<Void> sendRequest(UInt16 CMD, JSONObject busBuf, ConnectCallback connectCallback) {
        String body = buildPayload(busBuf);
        Message2 m = createMessage(CMD);
        m.body = ConnectionUtils.encode(body);
        return writeMessage(m, connectCallback);
    }

    /**
     * Returns null and calls onFailure synchronously when there is no channel (code -1), the
     * channel is inactive (-3) or writeAndFlush throws (-2). Otherwise the callback fires when the
     * returned future completes, so callers must handle a null return.
     */
    public Future<Void> writeMessage(Message2 m, ConnectCallback connectCallback) {
        Channel channel = connector.getChannel();
        if (channel == null) {
            connectCallback.onFailure(-1, new InkeConnException("connect is not alive"));
            return null;
        } else if (!channel.isActive()) {
            connectCallback.onFailure(-3, new InkeConnException("connection is not isWritable"));
            return null;
        }
        try {
            Future<Void> future = channel.writeAndFlush(m);
            // addListener returns the same write future, so the caller can also wait on or observe
            // it.
            return future.addListener(completed -> onWriteComplete(connectCallback, completed));
        } catch (Exception e) {
            connectCallback.onFailure(-2, e);
            return null;
        }
    }

    private void notifyDisconnected(ConnectionListener listener) {
        runSafely(listener::onChannelInactive);
    }

    /**
     * Logs any exception from a listener and passes it to onException, which notifies all
     * listeners of it.
     */
    public final void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            Logger2.error("Connection", "exception caught", e);
            onException(e);
        }
    }

    /**
     * A finished write calls onSuccess, or onFailure with code -2 and the future's cause; a
     * cancelled write leaves the callback uncalled.
     */
    public static void onWriteComplete(ConnectCallback connectCallback, Future future) throws Exception {
        // a cancelled write reports neither success nor failure
        if (future.isCancelled()) {
            return;
        }
        if (future.isSuccess()) {
            connectCallback.onSuccess();
        } else {
            connectCallback.onFailure(-2, future.cause());
        }
    }

    /**
     * Returns without side effects if shut down, if the strategy already holds a channel, or if a
     * connect is running. Otherwise it configures a fresh Bootstrap and lets the strategy perform
     * the connect, which reports back through onConnectSuccess or onConnectFailed.
     */
    public void connect(String reason) {
        if (isShutdown()) {
            Logger2.warn("Connection", "has shutdown, should not connect");
            return;
        }

        if (isChannelActive() || isConnecting()) {
            Logger2.warn("Connection", this.getClass().getSimpleName() + " channel Active or isConnecting, no need to build new connection");
            return;
        }
        Logger2.debug("Connection", "connect, reason: " + reason);
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.group(loggingHandler);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        // The connect timeout comes from ConnectionManager, so a hung connect ends in a failure
        // that leads to onConnectFailed and a reconnect.
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, ConnectionManager.getConnectTimeout());
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.handler(new ChannelInitializer<SocketChannel>() {
            @Override
            public void initChannel(SocketChannel channel) {
                ChannelPipeline ctx = channel.pipeline();
                initPipeline(ctx);
            }
        });
        connector.connect(bootstrap, this);
    }

    /**
     * Order matters: inbound data flows head to tail (decoder, subclass decode handlers, state
     * handler), while writes flow tail to head (subclass encode handlers, then ProtocolEncoder,
     * then the write timeout). The read-timeout argument is the value of getMaxQueueSize, in
     * seconds.
     */
    public final void initPipeline(ChannelPipeline ctx) {
        ctx.addLast("inke-write-timeout", new WriteTimeoutHandler(5L, TimeUnit.SECONDS));
        ctx.addLast("inke-Encoder", new ProtocolEncoder());
        addEncodeHandlers(ctx);
        ctx.addLast("inke-Decoder", new ProtocolDecoder());
        addDecodeHandlers(ctx);
        ctx.addLast("inke-watch-conn-state", createStateHandler());
        ctx.addLast("inke-read-timeout", new ReadTimeoutHandler(ConnectionManager.getMaxQueueSize(), TimeUnit.SECONDS));
    }

    /**
     * Adapts Netty callbacks to this object. Each override first runs the default propagation,
     * then the matching on* method; a read is dispatched to listeners before it is forwarded down
     * the pipeline.
     */
    public final ChannelHandler createStateHandler() {
        return new SimpleChannelInboundHandler<Message2>() {
            @Override
            public void channelActive(ChannelHandlerContext ctx) throws Exception {
                super.channelActive(ctx);
                onChannelActive(ctx);
            }

            @Override
            public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                super.channelInactive(ctx);
                onChannelInactive();
            }

            @Override
            public void channelRead0(ChannelHandlerContext ctx, Message2 message2) {
                onMessageRead(message2);
                ctx.fireChannelRead(message2);
            }

            @Override
            public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                super.exceptionCaught(ctx, cause);
                onException(cause);
            }

            @Override
            public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
                super.userEventTriggered(ctx, evt);
                onUserEvent2(evt);
            }
        };
    }

    /**
     * Skipped while shut down or connecting. Listeners hear onReconnect, the current attempt or
     * channel is cancelled, and the policy decides when to call connect again.
     */
    public final void reconnect(String reason) {
        if (isShutdown() || isConnecting()) {
            return;
        }
        Logger2.i("Connection", "reconnect, reason: " + reason);
        ConnectionUtils.forEach(listeners, ConnectionListener::onReconnect);
        connector.cancel();
        reconnectPolicy.reconnect(reason);
    }

    /**
     * Each call draws a new seq from ConnectionUtils.generateId. The extra starts as JSON holding
     * only "long-uid"; JSONException cannot arise with a non-null key, hence the "impossible"
     * wrap.
     */
    public Message2 createMessage(UInt16 CMD) {
        Message2 ret = new Message2();
        ret.protocol = DefaultConstants.PROTOCOL;
        ret.serviceId = serviceId;
        ret.cmd = CMD;
        ret.uid = ConnectionManager.getUid();
        ret.seq = ConnectionUtils.generateId();
        ret.timestamp = Timestamps.create(0L);
        ret.msgType = MessageConstants.MESSAGE_TYPE;
        ret.flags = Message2.DEFAULT_FLAGS;
        ret.version = ProtocolConstants.VERSION;
        JSONObject extraJSON = new JSONObject();
        try {
            extraJSON.put("long-uid", user.uid);
        } catch (JSONException e) {
            throw new RuntimeException("impossible", e);
        }
        ret.extra = extraJSON.toString();
        return ret;
    }

    /**
     * Goes through onUserEvent2, so subclass overrides react to posted events exactly as to
     * pipeline user events.
     */
    public void postUserEvent(Object evt) {
        onUserEvent2(evt);
    }

    public HostAddress getServerAddress() {
        return serverAddress;
    }

    public String getGroupId() {
        return groupId;
    }

    public HostAddress getDefaultAddress() {
        return ConnectionManager.getIp();
    }

    public PacketEncoder getUser() {
        return user;
    }

    public MessageCache getMessageCache() {
        return messageCache;
    }

    /**
     * Checks only that the strategy holds a channel, whereas writeMessage also requires
     * channel.isActive().
     */
    public boolean isChannelActive() {
        return connector.getChannel() != null;
    }

    public boolean isConnecting() {
        return connector.isConnecting();
    }

    /**
     * Accepts when either side has no group: gid "a" with local "" gives true, "a" with "b" gives
     * false, and a missing gid reads as "" through optString and gives true.
     */
    public boolean isSameGroup(JSONObject busBuf) {
        String msgGroupId = busBuf.optString("gid");
        String localGroupId = getGroupId();
        return TextUtils.isEmpty(msgGroupId)
                || TextUtils.isEmpty(localGroupId)
                || TextUtils.equals(msgGroupId, localGroupId);
    }

    /**
     * Unlike buildPayload, it does not add gid or clientId to the entries.
     */
    public String buildBatchPayload(JSONArray busBufArray) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("uid", user.uid);
            payload.put("bus_buf", busBufArray);
            return payload.toString();
        } catch (JSONException e) {
            throw new RuntimeException("impossible", e);
        }
    }

    public synchronized boolean isShutdown() {
        return shutdown;
    }

    /**
     * Writes gid and clientId into the caller's busBuf when a group is set. A null busBuf makes
     * put drop the key, so the payload then holds only uid.
     */
    public String buildPayload(JSONObject busBuf) {
        try {
            if (busBuf != null && !TextUtils.isEmpty(groupId)) {
                busBuf.put("gid", groupId);
                busBuf.put("clientId", ConnectionUtils.clientId(user.uid));
            }
            JSONObject payload = new JSONObject();
            payload.put("uid", user.uid);
            payload.put("bus_buf", busBuf);
            return payload.toString();
        } catch (JSONException e) {
            throw new RuntimeException("impossible", e);
        }
    }

    /**
     * Error codes passed to onFailure come from writeMessage: -1 no channel, -3 inactive channel,
     * -2 write exception or failed write.
     */
    public interface ConnectCallback {
        void onSuccess();

        void onFailure(int errorCode, Throwable t);
    }

}
