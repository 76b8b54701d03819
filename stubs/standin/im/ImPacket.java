/*
 * Stand-in for the IM long-connection server's wire format (not the product's server; see ImServer).
 * The project's own codec classes (codec.ProtocolEncoder/ProtocolDecoder, the Message2 classes,
 * cipher.*, constants.*) are missing from the tree, so nothing is copied: this framing is written
 * from the fields that connection2.Connection#createMessage fills in and that
 * conn.handshake.HandshakeHandler, app.login2.LoginManager2, subscribe.Subscriber and
 * push.PushManager read. The client's codec must use the same layout and numbers.
 *
 * One packet, big-endian, 40-byte header then extra then body:
 *   0 u16 protocol   DefaultConstants.PROTOCOL     (PROTOCOL below)
 *   2 u16 version    ProtocolConstants.VERSION     (VERSION below)
 *   4 u16 serviceId  HandshakeConstants.SERVICE_ID
 *   6 u16 cmd        ConnectionConstants.* / ConnOpcodes.*
 *   8 u64 uid        ConnectionManager.getUid() (the session id; the user's uid is in extra/body)
 *  16 u64 seq        requests: ConnectionUtils.generateId(); a response carries its request's seq
 *  24 u64 timestamp
 *  32 u16 code       MessageConstants.SUCCESS = 0, others below
 *  34 u8  msgType    MessageConstants.MESSAGE_TYPE / DefaultConstants.PAYLOAD_TYPE
 *  35 u8  flags      Message2.DEFAULT_FLAGS
 *  36 u16 extraLength
 *  38 u16 bodyLength
 *  40 extra: UTF-8 JSON, never encrypted (e.g. {"long-uid":7,"liveid":"L1"})
 *     body: bodyLength bytes; once the handshake has set a session key the body (only) is RC4 with
 *     that key, a fresh RC4 state for every packet, both directions (SessionCipher).
 */
package standin.im;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.MessageToByteEncoder;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class ImPacket {
    public static final int HEADER_LENGTH = 40;
    public static final int PROTOCOL = 0x494B;
    public static final int VERSION = 1;

    // commands (u16)
    public static final int CMD_HANDSHAKE = 0x1001;     // ConnectionConstants.PROTOCOL_VERSION
    public static final int CMD_LOGIN = 0x1002;         // ConnectionConstants.LOGIN
    public static final int CMD_HEARTBEAT = 0x1003;     // ConnectionConstants.PING_INTERVAL (PingHandler)
    public static final int CMD_SUBSCRIBE = 0x1004;     // ConnectionConstants.CHANNEL_NAME
    public static final int CMD_ENTER_LIVE = 0x1005;    // ConnectionConstants.ENTER_LIVE_CMD
    public static final int CMD_PUSH_RECEIVE = 0x1006;  // ConnectionConstants.PUSH_RECEIVE
    public static final int CMD_PUSH_ACK = 0x1007;      // ConnectionConstants.PUSH_ACK
    public static final int CMD_PUSH_ACK_RESPONSE = 0x1008; // ConnectionConstants.PUSH_ACK_RESPONSE
    public static final int CMD_PUBLISH = 0x1009;       // server-initiated business message
    // any other cmd (ConnOpcodes 2, 3, 21, ...) is a business request: {"uid":..,"bus_buf":{..}}

    // codes (u16)
    public static final int CODE_SUCCESS = 0;           // MessageConstants.SUCCESS
    public static final int CODE_FAILED = 500;
    public static final int CODE_RSA_KEY_EXPIRED = 601; // MessageConstants.RSA_KEY_EXPIRED
    public static final int CODE_RC4_EXPIRED = 602;     // MessageConstants.RC4_EXPIRED
    public static final int CODE_SERVER_REBOOT = 603;   // MessageConstants.SERVER_REBOOT
    public static final int CODE_NEED_RELOAD = 604;     // MessageConstants.NEED_RELOAD

    // msgType (u8)
    public static final int TYPE_MESSAGE = 1;           // MessageConstants.MESSAGE_TYPE
    public static final int TYPE_PAYLOAD = 2;           // DefaultConstants.PAYLOAD_TYPE (push tasks, acks)

    public int protocol = PROTOCOL;
    public int version = VERSION;
    public int serviceId;
    public int cmd;
    public long uid;
    public long seq;
    public long timestamp;
    public int code;
    public int msgType = TYPE_MESSAGE;
    public int flags;
    public byte[] extra = new byte[0];
    public byte[] body = new byte[0];

    /** A response to {@code request}: same cmd, seq, service and session id. */
    public static ImPacket replyTo(ImPacket request, int code, byte[] body) {
        ImPacket p = new ImPacket();
        p.version = request.version;
        p.serviceId = request.serviceId;
        p.cmd = request.cmd;
        p.uid = request.uid;
        p.seq = request.seq;
        p.timestamp = System.currentTimeMillis();
        p.code = code;
        p.msgType = request.msgType;
        p.body = body;
        return p;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public String extraText() {
        return new String(extra, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return "ImPacket{cmd=0x" + Integer.toHexString(cmd) + ", seq=" + seq + ", code=" + code
                + ", extra=" + extraText() + ", body=" + body.length + "B}";
    }

    public static final class Decoder extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
            if (in.readableBytes() < HEADER_LENGTH) {
                return;
            }
            int start = in.readerIndex();
            int extraLength = in.getUnsignedShort(start + 36);
            int bodyLength = in.getUnsignedShort(start + 38);
            if (in.readableBytes() < HEADER_LENGTH + extraLength + bodyLength) {
                return;
            }
            ImPacket p = new ImPacket();
            p.protocol = in.readUnsignedShort();
            if (p.protocol != PROTOCOL) {
                throw new IllegalStateException("bad protocol 0x" + Integer.toHexString(p.protocol));
            }
            p.version = in.readUnsignedShort();
            p.serviceId = in.readUnsignedShort();
            p.cmd = in.readUnsignedShort();
            p.uid = in.readLong();
            p.seq = in.readLong();
            p.timestamp = in.readLong();
            p.code = in.readUnsignedShort();
            p.msgType = in.readUnsignedByte();
            p.flags = in.readUnsignedByte();
            in.skipBytes(4);
            p.extra = new byte[extraLength];
            in.readBytes(p.extra);
            p.body = new byte[bodyLength];
            in.readBytes(p.body);
            out.add(p);
        }
    }

    public static final class Encoder extends MessageToByteEncoder<ImPacket> {
        @Override
        protected void encode(ChannelHandlerContext ctx, ImPacket p, ByteBuf out) {
            out.writeShort(p.protocol);
            out.writeShort(p.version);
            out.writeShort(p.serviceId);
            out.writeShort(p.cmd);
            out.writeLong(p.uid);
            out.writeLong(p.seq);
            out.writeLong(p.timestamp);
            out.writeShort(p.code);
            out.writeByte(p.msgType);
            out.writeByte(p.flags);
            out.writeShort(p.extra.length);
            out.writeShort(p.body.length);
            out.writeBytes(p.extra);
            out.writeBytes(p.body);
        }
    }
}
