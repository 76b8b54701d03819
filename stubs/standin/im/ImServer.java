/*
 * Stand-in for the app's IM long-connection server, which can't be had: a netty TCP server on
 * 127.0.0.1 (a free port) that speaks the protocol of the app's conn code (connection2.Connection,
 * HandshakeConnection, conn.handshake.*, app.login2.LoginManager2, subscribe.Subscriber,
 * push.PushManager, conn.send.MsgSender). Wire format: ImPacket; handshake crypto: ImCrypto.
 *
 * Steps of a connection: handshake (RSA request with time token and nonce, answer {"key":..} under
 * RC4(nonce), then bodies under RC4(key)); login of a uid (answer {"gid":"","retcode":0});
 * heartbeats answered (unless a test sets answerHeartbeats false); subscribe/enter-live join a room; a business request is answered with
 * {"b":{"id":<its b.id>}} and forwarded to its "peerid"/"touid", or else to the other members of its
 * "liveid" room. Tests and the API stand-in push with deliver()/deliverJson()/push() (tests also wait
 * with awaitOnline() and read what clients sent with received()); a uid that is
 * not online gets its messages when it logs in. The API stand-in's /time/getconfig answers
 * "single_ips": [ImServer.singleIp()].
 */
package standin.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.AttributeKey;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class ImServer {
    public static final String HOST = "127.0.0.1";

    static final AttributeKey<Session> SESSION = AttributeKey.valueOf("standin.im.session");
    static final Map<Long, Set<Channel>> online = new ConcurrentHashMap<>();
    static final Map<String, Set<Channel>> rooms = new ConcurrentHashMap<>();
    static final Map<Long, List<String>> offline = new ConcurrentHashMap<>();
    static final List<String> received = new CopyOnWriteArrayList<>();
    static final AtomicLong serverSeq = new AtomicLong(1);
    static final SecureRandom random = new SecureRandom();

    private static EventLoopGroup group;
    private static Channel serverChannel;
    private static int port;

    private ImServer() {
    }

    static final class Session {
        volatile String key;
        volatile long uid;
        volatile int serviceId;
        volatile long connUid;
        volatile int version = ImPacket.VERSION;
        final Set<String> rooms = ConcurrentHashMap.newKeySet();
    }

    /** Starts once (later calls return the same port) and returns the port. */
    public static synchronized int start() {
        if (serverChannel != null) {
            return port;
        }
        group = new NioEventLoopGroup(1);
        serverChannel = new ServerBootstrap()
                .group(group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.attr(SESSION).set(new Session());
                        ch.pipeline()
                                .addLast(new IdleStateHandler(180, 0, 0))
                                .addLast(new ImPacket.Decoder())
                                .addLast(new ImPacket.Encoder())
                                .addLast(new Handler());
                    }
                })
                .bind(new InetSocketAddress(HOST, 0)).syncUninterruptibly().channel();
        port = ((InetSocketAddress) serverChannel.localAddress()).getPort();
        log("listening on " + singleIp());
        return port;
    }

    public static synchronized void stop() {
        if (serverChannel == null) {
            return;
        }
        serverChannel.close().syncUninterruptibly();
        group.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).syncUninterruptibly();
        serverChannel = null;
        group = null;
        online.clear();
        rooms.clear();
        offline.clear();
        received.clear();
    }

    public static int port() {
        return port;
    }

    /** The "ip:port" entry for /time/getconfig's "single_ips". */
    public static String singleIp() {
        return HOST + ":" + port;
    }

    /** Test hook: waits up to timeoutMs for uid to log in over the long connection. */
    public static boolean awaitOnline(long uid, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!isOnline(uid)) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    /** Test hook: the "bus_buf" objects of the business requests clients sent, oldest first. */
    public static List<String> received() {
        return new java.util.ArrayList<>(received);
    }

    public static void clearReceived() {
        received.clear();
    }

    /** Test hook: false makes the server take heartbeats without answering them. */
    public static volatile boolean answerHeartbeats = true;

    public static boolean isOnline(long uid) {
        Set<Channel> channels = online.get(uid);
        return channels != null && !channels.isEmpty();
    }

    /**
     * Pushes {"b":{"ev":ev},"ms":[{...jsonBody,"tp":type}],"userid":uid} to uid (the shape app.msg.MsgCenter
     * and the ConnObserver classes read, e.g. ev "s.m", type "user.intimacychange"). Returns whether uid
     * was online; if not, it gets the message on its next login.
     */
    public static boolean deliver(long uid, String ev, String type, String jsonBody) {
        JsonObject item = jsonBody == null || jsonBody.isEmpty()
                ? new JsonObject() : JsonParser.parseString(jsonBody).getAsJsonObject();
        item.addProperty("tp", type);
        JsonObject b = new JsonObject();
        b.addProperty("ev", ev);
        JsonArray ms = new JsonArray();
        ms.add(item);
        JsonObject msg = new JsonObject();
        msg.add("b", b);
        msg.add("ms", ms);
        msg.addProperty("userid", uid);
        return deliverJson(uid, msg.toString());
    }

    /** Pushes one whole message text (what MsgCenter parses) to uid. */
    public static boolean deliverJson(long uid, String json) {
        Set<Channel> channels = online.get(uid);
        if (channels == null || channels.isEmpty()) {
            offline.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(json);
            log("uid " + uid + " offline, queued: " + json);
            return false;
        }
        for (Channel ch : channels) {
            send(ch, serverMessage(ch, ImPacket.CMD_PUBLISH, ImPacket.TYPE_MESSAGE, json));
        }
        return true;
    }

    /** Pushes one push.PushManager task ({"taskid":..,"needack":true,...}) to uid, if online. */
    public static boolean push(long uid, String taskJson) {
        Set<Channel> channels = online.get(uid);
        if (channels == null || channels.isEmpty()) {
            return false;
        }
        for (Channel ch : channels) {
            send(ch, serverMessage(ch, ImPacket.CMD_PUSH_RECEIVE, ImPacket.TYPE_PAYLOAD, "[" + taskJson + "]"));
        }
        return true;
    }

    static ImPacket serverMessage(Channel ch, int cmd, int msgType, String body) {
        Session s = ch.attr(SESSION).get();
        ImPacket p = new ImPacket();
        p.version = s.version;
        p.serviceId = s.serviceId;
        p.cmd = cmd;
        p.uid = s.connUid;
        p.seq = serverSeq.incrementAndGet();
        p.timestamp = System.currentTimeMillis();
        p.msgType = msgType;
        p.body = body.getBytes(StandardCharsets.UTF_8);
        return p;
    }

    /** Writes p (not changed) with its body under the channel's session key, if one is set. */
    static void send(Channel ch, ImPacket p) {
        String key = ch.attr(SESSION).get().key;
        ImPacket out = p;
        if (key != null && p.body.length > 0) {
            out = ImPacket.replyTo(p, p.code, ImCrypto.rc4(key, p.body));
            out.protocol = p.protocol;
            out.timestamp = p.timestamp;
            out.flags = p.flags;
            out.extra = p.extra;
        }
        ch.writeAndFlush(out);
    }

    static void log(String msg) {
        System.out.println("[standin.im] " + msg);
    }

    static final class Handler extends SimpleChannelInboundHandler<ImPacket> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ImPacket p) throws Exception {
            Channel ch = ctx.channel();
            Session s = ch.attr(SESSION).get();
            if (s.key != null && p.body.length > 0) {
                p.body = ImCrypto.rc4(s.key, p.body);
            }
            s.serviceId = p.serviceId;
            s.connUid = p.uid;
            s.version = p.version;
            switch (p.cmd) {
                case ImPacket.CMD_HANDSHAKE:
                    handshake(ch, s, p);
                    break;
                case ImPacket.CMD_LOGIN:
                    login(ch, s, p);
                    break;
                case ImPacket.CMD_HEARTBEAT:
                    if (answerHeartbeats) {
                        send(ch, ImPacket.replyTo(p, ImPacket.CODE_SUCCESS, new byte[0]));
                    }
                    break;
                case ImPacket.CMD_SUBSCRIBE:
                    subscribe(ch, s, p);
                    break;
                case ImPacket.CMD_ENTER_LIVE:
                    String liveId = jsonString(parse(p.extraText()), "liveid");
                    if (!liveId.isEmpty()) {
                        join(ch, s, liveId);
                    }
                    send(ch, ImPacket.replyTo(p, ImPacket.CODE_SUCCESS, new byte[0]));
                    break;
                case ImPacket.CMD_PUSH_ACK:
                    JsonElement acked = parse(p.bodyText());
                    JsonElement list = acked != null && acked.isJsonObject()
                            ? acked.getAsJsonObject().get("bus_buf") : null;
                    ImPacket ack = ImPacket.replyTo(p, ImPacket.CODE_SUCCESS,
                            (list == null ? "[]" : list.toString()).getBytes(StandardCharsets.UTF_8));
                    ack.cmd = ImPacket.CMD_PUSH_ACK_RESPONSE;
                    ack.msgType = ImPacket.TYPE_PAYLOAD;
                    send(ch, ack);
                    break;
                case ImPacket.CMD_PUSH_RECEIVE:
                case ImPacket.CMD_PUSH_ACK_RESPONSE:
                case ImPacket.CMD_PUBLISH:
                    break;
                default:
                    business(ch, s, p);
            }
        }

        /** conn.handshake.HandshakeRequest#writeTo, answered as HandshakeHandler#applyKey reads it. */
        void handshake(Channel ch, Session s, ImPacket p) {
            ByteBuf in = Unpooled.wrappedBuffer(p.body);
            String nonce;
            try {
                in.readUnsignedShort(); // HandshakeRequest.VERSION
                int publicId = in.readUnsignedShort(); // PublicIdInfo
                if (publicId != ImCrypto.RSA_PUBLIC_ID) {
                    throw new IllegalStateException("unknown rsa public id " + publicId);
                }
                byte[] cipherText = new byte[in.readableBytes()];
                in.readBytes(cipherText);
                ByteBuf plain = Unpooled.wrappedBuffer(ImCrypto.rsaDecrypt(cipherText));
                String token = plain.readCharSequence(plain.readUnsignedShort(), StandardCharsets.UTF_8).toString();
                nonce = plain.readCharSequence(plain.readUnsignedShort(), StandardCharsets.UTF_8).toString();
                if (!ImCrypto.checkTimeToken(token)) {
                    throw new IllegalStateException("bad time token " + token);
                }
            } catch (Exception e) {
                log("handshake failed: " + e);
                send(ch, ImPacket.replyTo(p, ImPacket.CODE_FAILED, new byte[0]));
                return;
            }
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                key.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(36)));
            }
            JsonObject response = new JsonObject();
            response.addProperty("key", key.toString());
            byte[] body = ImCrypto.rc4(nonce, response.toString().getBytes(StandardCharsets.UTF_8));
            // Still under the old key, if any: the client decrypts before it applies the new one.
            send(ch, ImPacket.replyTo(p, ImPacket.CODE_SUCCESS, body));
            s.key = key.toString();
            log("handshake ok");
        }

        /** app.login2.LoginManager2#doLogin: body {"uid":..,"bus_buf":{atom params}}. */
        void login(Channel ch, Session s, ImPacket p) {
            JsonElement body = parse(p.bodyText());
            long uid = jsonLong(body, "uid");
            if (uid <= 0) {
                uid = jsonLong(parse(p.extraText()), "long-uid");
            }
            if (s.key == null || uid <= 0) {
                send(ch, ImPacket.replyTo(p, ImPacket.CODE_FAILED, new byte[0]));
                return;
            }
            if (s.uid != uid) {
                leave(ch, s);
            }
            s.uid = uid;
            online.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(ch);
            JsonObject result = new JsonObject();
            result.addProperty("gid", "");
            result.addProperty("retcode", 0);
            send(ch, ImPacket.replyTo(p, ImPacket.CODE_SUCCESS, result.toString().getBytes(StandardCharsets.UTF_8)));
            log("login uid " + uid);
            List<String> queued = offline.remove(uid);
            if (queued != null) {
                for (String json : queued) {
                    send(ch, serverMessage(ch, ImPacket.CMD_PUBLISH, ImPacket.TYPE_MESSAGE, json));
                }
            }
        }

        /** subscribe.SubscribeParams#encode: u16 action, then domain, group, topic, liveId (u16 length each). */
        void subscribe(Channel ch, Session s, ImPacket p) {
            ByteBuf in = Unpooled.wrappedBuffer(p.body);
            int action = in.readUnsignedShort();
            String liveId = "";
            for (int i = 0; i < 4; i++) {
                liveId = in.readCharSequence(in.readUnsignedShort(), StandardCharsets.UTF_8).toString();
            }
            if (action == 0x0200) {
                Set<Channel> members = rooms.get(liveId);
                if (members != null) {
                    members.remove(ch);
                }
                s.rooms.remove(liveId);
            } else {
                join(ch, s, liveId);
            }
            send(ch, ImPacket.replyTo(p, ImPacket.CODE_SUCCESS, new byte[0]));
        }

        /** conn.send.MsgSender / Connection#sendRequest: body {"uid":sender,"bus_buf":{"b":{"ev":..,"id":..},..}}. */
        void business(Channel ch, Session s, ImPacket p) {
            JsonElement body = parse(p.bodyText());
            JsonObject busBuf = body != null && body.isJsonObject() && body.getAsJsonObject().get("bus_buf") != null
                    && body.getAsJsonObject().get("bus_buf").isJsonObject()
                    ? body.getAsJsonObject().getAsJsonObject("bus_buf") : null;
            JsonObject b = busBuf != null && busBuf.get("b") != null && busBuf.get("b").isJsonObject()
                    ? busBuf.getAsJsonObject("b") : null;
            JsonObject ackB = new JsonObject();
            if (b != null && b.has("id")) {
                ackB.add("id", b.remove("id"));
            }
            JsonObject ack = new JsonObject();
            ack.add("b", ackB);
            if (b != null && "c.jr".equals(jsonString(b, "ev"))) {
                // Joining a live room: answered with the room's living session and stream (the API stand-in's).
                JsonObject live = standin.server.StandInServer.liveJoin(jsonString(busBuf, "room_id"));
                ack.addProperty("dm_error", live == null ? 1101 : 0);
                if (live == null) ack.addProperty("error_msg", "直播已结束");
                else ack.add("data", live);
            }
            send(ch, ImPacket.replyTo(p, ImPacket.CODE_SUCCESS, ack.toString().getBytes(StandardCharsets.UTF_8)));
            if (busBuf == null || s.uid <= 0) {
                return;
            }
            received.add(busBuf.toString());
            if (!busBuf.has("from")) {
                busBuf.addProperty("from", String.valueOf(s.uid));
            }
            long peer = jsonLong(busBuf, "peerid");
            if (peer <= 0) {
                peer = jsonLong(busBuf, "touid");
            }
            if (peer > 0) {
                busBuf.addProperty("userid", peer);
                deliverJson(peer, busBuf.toString());
                return;
            }
            String liveId = jsonString(busBuf, "liveid");
            Set<Channel> members = liveId.isEmpty() ? null : rooms.get(liveId);
            if (members != null) {
                busBuf.addProperty("dest", 3);
                busBuf.addProperty("userid", s.uid);
                for (Channel other : members) {
                    if (other != ch) {
                        send(other, serverMessage(other, ImPacket.CMD_PUBLISH, ImPacket.TYPE_MESSAGE, busBuf.toString()));
                    }
                }
            }
        }

        void join(Channel ch, Session s, String liveId) {
            rooms.computeIfAbsent(liveId, k -> ConcurrentHashMap.newKeySet()).add(ch);
            s.rooms.add(liveId);
        }

        void leave(Channel ch, Session s) {
            Set<Channel> channels = online.get(s.uid);
            if (channels != null) {
                channels.remove(ch);
            }
            for (String liveId : s.rooms) {
                Set<Channel> members = rooms.get(liveId);
                if (members != null) {
                    members.remove(ch);
                }
            }
            s.rooms.clear();
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            leave(ctx.channel(), ctx.channel().attr(SESSION).get());
            super.channelInactive(ctx);
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof IdleStateEvent) {
                ctx.close();
            }
            super.userEventTriggered(ctx, evt);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            log("closing " + ctx.channel() + ": " + cause);
            ctx.close();
        }
    }

    static JsonElement parse(String text) {
        try {
            return text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (Exception e) {
            return null;
        }
    }

    static long jsonLong(JsonElement json, String name) {
        try {
            return json.getAsJsonObject().get(name).getAsLong();
        } catch (Exception e) {
            return 0;
        }
    }

    static String jsonString(JsonElement json, String name) {
        try {
            return json.getAsJsonObject().get(name).getAsString();
        } catch (Exception e) {
            return "";
        }
    }
}
